/*
 * Single callback asking the view to set up its toolbar spinner.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

public interface IScheduleViewPagerView {

    void initToolbarSpinner();
}
