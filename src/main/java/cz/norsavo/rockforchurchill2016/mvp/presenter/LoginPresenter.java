package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.os.Bundle;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;
import cz.norsavo.rockforchurchill2016.mvp.view.ILoginView;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

/**
 * Presenter for the login screen. It shows general info that is already kept in local preferences.
 */
public class LoginPresenter extends RxPresenter<ILoginView> {
    public static final String TAG = LoginPresenter.class.getName();

    @Inject IApiInteractor apiInteractor;
    @Inject DataPreferences dataPreferences;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        App.getAppComponent().inject(this);

    }

    @Override
    protected void onTakeView(ILoginView iLoginView) {
        super.onTakeView(iLoginView);

        // Read from preferences rather than the network, so the data is available as soon as the
        // view attaches.
        GeneralDto generalDto = dataPreferences.getGeneralInfo();
        getView().initGeneralInfoData(generalDto);
    }

    public void onLoginClicked(final String accesCode) {
    }
}
