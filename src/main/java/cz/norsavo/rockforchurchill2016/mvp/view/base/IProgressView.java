/*
 * Toggles a progress indicator and an empty-state display through separate calls.
 */
package cz.norsavo.rockforchurchill2016.mvp.view.base;

public interface IProgressView {

    void showProgress(boolean show);

    void showEmpty(boolean show);
}
