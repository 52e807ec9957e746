/*
 * Nucleus presenter for the contacts screen. onCreate injects DataPreferences and takes the
 * Firebase root reference, and each onTakeView starts a one-shot read of the "general" node. A
 * non-null result is saved to preferences, kept in generalInfo and pushed to the view if one is
 * attached. showEmailClientChooser uses the stored email, so it depends on that read having
 * completed or on setGeneralInfo having been called. sendUrlToBrowser maps a button id to a fixed
 * profile address and opens it.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;
import cz.norsavo.rockforchurchill2016.mvp.view.IContactsView;
import cz.norsavo.rockforchurchill2016.ui.fragment.ContactsFragment;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

/**
 * Contacts of the app maker and the festival
 *
 */
public class ContactsPresenter extends RxPresenter<IContactsView> {

    public static final String TAG = ContactsPresenter.class.getName();

    /**
     * The last general info received from Firebase or passed to setGeneralInfo; null until then.
     */
    private GeneralDto generalInfo;

    @Inject
    DataPreferences dataPreferences;

    private DatabaseReference databaseRef;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        App.getAppComponent().inject(this);

        databaseRef = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    protected void onTakeView(IContactsView iContactsView) {
        super.onTakeView(iContactsView);

        // Runs on every view attach, so the query is repeated each time; a single-value listener
        // fires once and is then removed.
        databaseRef.child("general").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                GeneralDto data = snapshot.getValue(GeneralDto.class);
                if (data != null) {
                    // subscribe() with no arguments starts the save and discards its result.
                    dataPreferences.saveGeneralInfo(data).subscribe();
                    setGeneralInfo(data);
                    // The snapshot may arrive after the view has been dropped; the data is still
                    // cached above, and only the display is skipped.
                    if (getView() != null) {
                        getView().showData(data);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Getting Data failed, log a message
                Log.w(TAG, "getGeneralInfo:onCancelled", error.toException());
            }
        });
    }

    public GeneralDto getGeneralInfo() {
        return generalInfo;
    }

    public void setGeneralInfo(GeneralDto info) {
        generalInfo = info;
    }

    public void showEmailClientChooser(final Activity activity) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // Uri.encode percent-escapes the address, for example '+' becomes %2B, so it survives
        // inside the mailto URI; generalInfo is dereferenced here without a check.
        final String emailAddress = "mailto:" + Uri.encode(generalInfo.getEmail());
        Uri data = Uri.parse(emailAddress);
        emailIntent.setData(data);
        activity.startActivity(Intent.createChooser(emailIntent, activity.getResources().getString(R.string.send_email)));
    }

    public void sendUrlToBrowser(ContactsFragment contactsFragment, final int buttonId) {
        // An id not matched below leaves url empty, and nothing is opened.
        String url = "";
        switch (buttonId) {
            case R.id.btn_fb:
                url = "fb://facewebmodal/f?href=https://www.facebook.com/examplefest";
                break;
            case R.id.btn_twitter:
                url = "https://twitter.com/examplefest";
                break;
            case R.id.btn_instagram:
                url = "https://www.instagram.com/examplefest/";
                break;
            case R.id.btn_youtube:
                url = "https://www.youtube.com/channel/UCexamplechannel";
                break;
            case R.id.btn_norsavo:
                url ="http://www.maker.example/";
                break;
        }

        if(!TextUtils.isEmpty(url)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            contactsFragment.getActivity().startActivity(browserIntent);
        }
    }
}
