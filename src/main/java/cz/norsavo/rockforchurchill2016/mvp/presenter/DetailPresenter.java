/*
 * Loads one event from the database for the detail screen and lets the user mark it as a favorite.
 * onActivityCreated must store the event key before a view is attached, because onTakeView starts
 * a one-shot read of events/<key>. The result goes to the view together with the favorite flag
 * from DataPreferences. The button handler flips that flag in preferences and updates the icon,
 * and two pass-through methods read and write other boolean preferences for the view.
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
import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.mvp.view.IEventDetailView;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

public class DetailPresenter extends RxPresenter<IEventDetailView> {
    public static final String TAG = DetailPresenter.class.getName();

    /**
     * Root reference of the Firebase database, set in onCreate; every read in this presenter
     * starts from here.
     */
    private DatabaseReference databaseRef;

    private String eventId;
    /**
     * Last event delivered by updateView. It stays null until a load finishes, and it is null
     * again if the events node has no entry for the key.
     */
    private EventDto event;

    /**
     * Builds the screen's arguments, with the event key stored under Constants.EXTRA_EVENT_KEY.
     */
    public static Bundle getArguments(String eventKey) {
        Bundle args = new Bundle();
        args.putString(Constants.EXTRA_EVENT_KEY, eventKey);

        return args;
    }

    @Inject DataPreferences dataPreferences;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        App.getAppComponent().inject(this);

        databaseRef = FirebaseDatabase.getInstance().getReference();
    }

    public void onActivityCreated(String eventKey) {
        eventId = eventKey;
    }

    @Override
    protected void onTakeView(IEventDetailView iEventDetailView) {
        super.onTakeView(iEventDetailView);

        updateView();
    }

    private void updateView() {
        // A single-value listener fires once with the current data and is then removed, so each
        // attach of a view triggers one fresh read.
        databaseRef.child("events").child(eventId).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The answer can arrive after the view has been detached; the result is
                        // then dropped.
                        if(getView() != null) {
                            event = dataSnapshot.getValue(EventDto.class);

                            getView().showEvent(event, dataPreferences.isFavoriteEvent(eventId));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Loading the event failed, log a message
                        Log.w(TAG, "getEvent:onCancelled", databaseError.toException());
                    }
                });
    }

    public void onFabClicked() {
        //if it is not favorite event, then isFavoriteNow will be changed to true and vice versa
        boolean isFavoriteNow = !dataPreferences.isFavoriteEvent(eventId);

        // The preference is written before the icon changes, so the next click reads the state
        // that was just saved.
        dataPreferences.saveFavoriteEvent(eventId, isFavoriteNow);
        getView().updateFavoriteIcon(isFavoriteNow);
    }

    public boolean getPreferenceBoolean(String key) {
        return dataPreferences.getBoolean(key);
    }

    public void savePreferenceBoolean(String key, boolean value) {
        dataPreferences.saveBoolean(key, value);
    }
}
