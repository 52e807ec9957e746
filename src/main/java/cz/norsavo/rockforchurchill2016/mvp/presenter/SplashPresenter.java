package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;
import cz.norsavo.rockforchurchill2016.mvp.view.ISplashView;
import cz.norsavo.rockforchurchill2016.ui.activity.LoginActivity;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

/**
 * Presenter for the splash screen. It stores the festival's general info, then, after the splash
 * delay, opens the main screen for a logged user and the login screen otherwise.
 */
public class SplashPresenter extends RxPresenter<ISplashView> {
    public static final String TAG = SplashPresenter.class.getName();

    @Inject IApiInteractor apiInteractor;
    @Inject DataPreferences dataPreferences;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        App.getAppComponent().inject(this);

        // The general info is stored before the next screen opens, because the login screen reads
        // it from preferences at once.
        FirebaseDatabase.getInstance().getReference().child("general").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                GeneralDto data = snapshot.getValue(GeneralDto.class);
                if (data != null) {
                    dataPreferences.saveGeneralInfo(data).subscribe();
                }
                startNextActivityDelayed();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "getGeneralInfo:onCancelled", error.toException());
                startNextActivityDelayed();
            }
        });
    }

    private void startNextActivityDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getView() != null) {
                getView().startNextActivity(dataPreferences.getLoggedUser() != null ? MainActivity.class : LoginActivity.class);
            }
        }, Constants.SPLASH_SCREEN_DELAY);
    }
}
