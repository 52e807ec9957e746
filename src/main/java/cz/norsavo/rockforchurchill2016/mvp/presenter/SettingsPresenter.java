package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.os.Bundle;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.mvp.view.ISettingsView;

import nucleus.presenter.RxPresenter;

/**
 * Presenter for the settings screen. The preferences themselves are kept by the preference
 * framework, so it holds nothing.
 */
public class SettingsPresenter extends RxPresenter<ISettingsView> {
    public static final String TAG = SettingsPresenter.class.getName();

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        App.getAppComponent().inject(this);
    }
}
