/*
 * Drives the main screen: it shows the logged user and the stored avatar, picks the first fragment
 * from the settings and handles logout. onCreate marks a fresh start when there is no saved state.
 * onTakeView refreshes the user data on every attach, but chooses the first fragment only on the
 * first attach after such a start and then clears the flag. Logout clears the stored user and
 * moves to the login screen.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.model.User;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;
import cz.norsavo.rockforchurchill2016.mvp.view.IMainView;
import cz.norsavo.rockforchurchill2016.ui.activity.LoginActivity;
import cz.norsavo.rockforchurchill2016.ui.fragment.BandsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.ContactsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.InfoFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.NewsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.ScheduleFragment;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

public class MainPresenter extends RxPresenter<IMainView> {
    public static final String TAG = MainPresenter.class.getName();

    @Inject IApiInteractor apiInteractor;
    @Inject DataPreferences dataPreferences;
    @Inject Application app;

    /**
     * True only between a fresh creation and the first attached view. A presenter restored from
     * saved state never requests a first-fragment replace again.
     */
    private boolean initPresenter;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        App.getAppComponent().inject(this);
        Log.d(TAG, "onCreate: ");

        initPresenter = savedState == null;
    }

    @Override
    protected void onTakeView(IMainView iMainView) {
        super.onTakeView(iMainView);

        updateView();

        if(initPresenter) {
            getFirstFragmentToShow();
            initPresenter = false;
        }
    }

    private void updateView() {
        User userResponse = dataPreferences.getLoggedUser();

        if(getView() != null && userResponse != null) {
            getView().initLoggedUser(userResponse);
        }

        if(dataPreferences.containsPreference(DataPreferences.USER_PROFILE_AVATAR)) {
            // The avatar is stored as a Base64 string and decoded with default flags; malformed
            // text makes Base64.decode throw IllegalArgumentException.
            final byte[] userAvatar = Base64.decode(dataPreferences.getProfileImage(), Base64.DEFAULT);
            getView().updateProfileImage(userAvatar);
        }
    }

    public void logout(Activity activity) {
        // Saving null replaces the stored user before the login screen starts, and finish removes
        // this activity from the back stack.
        dataPreferences.saveLoggedUser(null);

        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    public void getFirstFragmentToShow () {
        int idFirstPage = dataPreferences.getSettingsInt(
                app.getString(R.string.first_page_to_show_key));
        // These defaults cover any setting outside 0 to 5: the first schedule with index 0. For
        // example, a setting of 1 gives nav_schedule2, ScheduleFragment and index 1, so both
        // schedule entries share one fragment class and differ only by the index.
        int fragmentIndex = 0;
        int navId = R.id.nav_schedule;
        String fragmentClassName = ScheduleFragment.class.getName();

        switch (idFirstPage) {
            case 0:
                navId = R.id.nav_schedule;
                fragmentClassName = ScheduleFragment.class.getName();
                break;
            case 1:
                navId = R.id.nav_schedule2;
                fragmentClassName = ScheduleFragment.class.getName();
                fragmentIndex  = 1;
                break;
            case 2:
                navId = R.id.nav_news;
                fragmentClassName = NewsFragment.class.getName();
                break;
            case 3:
                navId = R.id.nav_info;
                fragmentClassName = InfoFragment.class.getName();
                break;
            case 4:
                navId = R.id.nav_bands;
                fragmentClassName = BandsFragment.class.getName();
                break;
            case 5:
                navId = R.id.nav_contact;
                fragmentClassName = ContactsFragment.class.getName();
                break;
        }

        getView().replaceFirstFragment(navId, fragmentClassName, fragmentIndex);
    }
}
