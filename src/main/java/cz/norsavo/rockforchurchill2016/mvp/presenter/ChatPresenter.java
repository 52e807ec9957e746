/*
 * Nucleus presenter for the chat screen that reads the logged-in user and that user's stored
 * avatar from DataPreferences, which is injected in onCreate.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.os.Bundle;
import android.util.Base64;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.model.User;
import cz.norsavo.rockforchurchill2016.mvp.view.IChatView;

import java.util.List;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

/**
 * Presenter for chat detail.
 *
 */
public class ChatPresenter extends RxPresenter<IChatView>{

    public static final String TAG = ChatPresenter.class.getName();

    @Inject
    DataPreferences dataPreferences;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Fills dataPreferences; the getters below dereference it, so they must not be called
        // before onCreate has run.
        App.getAppComponent().inject(this);
    }

    public List<User> getUserList() {
        return null;
    }

    public User getLoggedUser() {
        return dataPreferences.getLoggedUser();
    }

    public byte[] getLoggedUserLocalProfileImage() {
        // The avatar is kept as a Base64 string; when USER_PROFILE_AVATAR is absent the method
        // returns null instead of decoding.
        return dataPreferences.containsPreference(DataPreferences.USER_PROFILE_AVATAR) ? Base64.decode(dataPreferences.getProfileImage(), Base64.DEFAULT) : null;
    }
}
