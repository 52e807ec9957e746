/*
 * Lets a presenter tell the view which activity class to start next.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

public interface ISplashView {

    void startNextActivity(Class<?> clazz);
}
