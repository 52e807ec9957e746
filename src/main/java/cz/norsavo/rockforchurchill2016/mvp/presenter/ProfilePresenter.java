/*
 * Shows one user's profile: the user comes from the logged-user preferences when the id is 0, or
 * from a one-time read of the Firebase "users" node otherwise. Binding runs when the user is
 * resolved and again when a view is attached. It does nothing until both exist, so those two
 * events can happen in either order. Binding also sets the isMyProfile flag by comparing ids. A
 * newly picked avatar is stored in preferences as Base64 JPEG text.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.model.User;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;
import cz.norsavo.rockforchurchill2016.mvp.view.IProfileView;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

public class ProfilePresenter extends RxPresenter<IProfileView> {
    public static final String TAG = ProfilePresenter.class.getName();

    @Inject
    DataPreferences dataPreferences;

    @Inject
    IApiInteractor iApiInteractor;

    /**
     * Null until onActivityCreated resolves it; while it is null, binding is skipped.
     */
    private User user;
    /**
     * Reset to false in onCreate and recomputed only during a successful bind, so isMyProfile()
     * reports false before the first bind.
     */
    private boolean isMyProfile;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        App.getAppComponent().inject(this);
        this.isMyProfile = false;
    }

    /**
     * Id 0 is the logged user's own profile; any other id is looked up in the "users" node. The
     * view is bound once the user is known.
     */
    public void onActivityCreated(final int userId) {
        if (userId == 0) {
            this.user = dataPreferences.getLoggedUser();
            bindGeneralInfoDataToView();
            return;
        }
        // A single-value listener reads the node once, so later changes to users are not pushed
        // here.
        FirebaseDatabase.getInstance().getReference().child("users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, User> users = snapshot.getValue(new GenericTypeIndicator<Map<String, User>>() {});
                if (users != null) {
                    // Entries are matched by their userId field, not by their map key, and every
                    // matching entry triggers a bind.
                    for (User candidate : users.values()) {
                        if (candidate.getUserId() == userId) {
                            user = candidate;
                            bindGeneralInfoDataToView();
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "getUser:onCancelled", error.toException());
            }
        });
    }

    @Override
    protected void onTakeView(IProfileView iProfileView) {
        super.onTakeView(iProfileView);
        bindGeneralInfoDataToView();
    }

    private void bindGeneralInfoDataToView() {
        if (getView() != null && user != null) {
            final int loggedUserId = dataPreferences.getLoggedUser().getUserId();
            this.isMyProfile = loggedUserId == this.user.getUserId();
            getView().showData(user, this.isMyProfile, loggedUserId);

            // The stored avatar is a Base64 string of the JPEG image
            if (dataPreferences.containsPreference(DataPreferences.USER_PROFILE_AVATAR) && this.isMyProfile) {
                // Only the owner's own profile reads the stored avatar.
                byte[] userAvatar = Base64.decode(dataPreferences.getProfileImage(), Base64.DEFAULT);
                getView().updateProfileImage(userAvatar);
            }
        }
    }

    public void sendProfileImage(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 90 on JPEG's 0–100 scale; the bytes are then Base64-encoded with the same
            // DEFAULT flag that the bind step uses to decode them.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

            String userAvatarBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(),
                    Base64.DEFAULT);
            // Only the stored preference changes here; the view shows the new avatar on the next
            // bind.
            dataPreferences.saveProfileImage(userAvatarBase64);
        } else {
            // Image cannot be created.
            getView().showSnack(R.string.image_procesing_failed);
        }

    }

    public boolean isMyProfile() {
        return isMyProfile;
    }
}
