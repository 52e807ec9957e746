/*
 * Asks the attached view to set up its toolbar spinner through a Nucleus restartable that emits
 * one value. The restartable is registered in onCreate after injection. It is started each time a
 * view is attached.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.os.Bundle;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.mvp.view.IScheduleViewPagerView;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

import rx.Observable;

public class ScheduleViewPagerPresenter extends RxPresenter<IScheduleViewPagerView> {

    public static final String TAG = ScheduleViewPagerPresenter.class.getName();
    /**
     * Restartable id; the same value has to be used when registering and when starting.
     */
    private static final int INIT_TOOLBAR_SPINNER = 10;

    @Inject
    DataPreferences dataPreferences;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        App.getAppComponent().inject(this);

        // Restartable INIT_TOOLBAR_SPINNER emits a single value, and the view then runs
        // initToolbarSpinner. Errors are only printed.
        restartableFirst(INIT_TOOLBAR_SPINNER,
                () -> Observable.just(0),
                (view, integer) -> view.initToolbarSpinner(),
                (view, throwable) -> throwable.printStackTrace());
    }

    @Override
    protected void onTakeView(IScheduleViewPagerView iScheduleViewPagerView) {
        super.onTakeView(iScheduleViewPagerView);
        // Relies on the registration in onCreate, which Nucleus runs before any view is taken.
        start(INIT_TOOLBAR_SPINNER);
    }
}
