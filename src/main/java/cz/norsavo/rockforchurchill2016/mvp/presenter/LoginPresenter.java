/*
 * Checks an access code against the users node of the database and remembers the matching user.
 * When a view is attached, it is first filled with the general info held in DataPreferences. A
 * login click reads users/<code> once. A found user is saved as the logged user before the view is
 * told the outcome, so a later getLoggedUser, as in MainPresenter, can return it. A missing node
 * and a cancelled read both report failure.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;
import cz.norsavo.rockforchurchill2016.domain.model.User;
import cz.norsavo.rockforchurchill2016.interactor.IApiInteractor;
import cz.norsavo.rockforchurchill2016.mvp.view.ILoginView;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

public class LoginPresenter extends RxPresenter<ILoginView> {
    public static final String TAG = LoginPresenter.class.getName();

    @Inject IApiInteractor apiInteractor;
    @Inject DataPreferences dataPreferences;

    private DatabaseReference databaseRef;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        App.getAppComponent().inject(this);

        databaseRef = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    protected void onTakeView(ILoginView iLoginView) {
        super.onTakeView(iLoginView);

        GeneralDto generalDto = dataPreferences.getGeneralInfo();
        getView().initGeneralInfoData(generalDto);
    }

    /**
     * Users are stored under their access code. A known code is saved as the logged user.
     */
    public void onLoginClicked(final String accessCode) {
        // The code becomes a path segment, so characters that Firebase forbids in keys, such as
        // '.', '#', '$', '[' or ']', make child throw before any read starts.
        databaseRef.child("users").child(accessCode).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                User user = snapshot.getValue(User.class);
                if (user != null) {
                    dataPreferences.saveLoggedUser(user);
                }
                // The view can be detached by the time the answer arrives; the stored user is kept
                // either way.
                if (getView() != null) {
                    getView().userLogin(user != null);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "getUser:onCancelled", error.toException());
                if (getView() != null) {
                    getView().userLogin(false);
                }
            }
        });
    }
}
