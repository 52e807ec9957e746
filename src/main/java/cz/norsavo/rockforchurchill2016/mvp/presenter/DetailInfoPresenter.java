/*
 * Nucleus presenter for an event's detail page. onActivityCreated records the event id, and every
 * onTakeView reads "events/<id>" once, stores the EventDto and shows it. It then issues one
 * further read for each place id listed in the event and shows each place as it arrives.
 * sendUrlToBrowser opens the event's video link and relies on the event having been loaded first.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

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
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.mvp.view.IDetailInfoView;
import cz.norsavo.rockforchurchill2016.ui.fragment.detailpage.DetailInfoFragment;

import java.util.Map;

import nucleus.presenter.RxPresenter;

/**
 * Presenter for loading and setting data for Event detail
 *
 */
public class DetailInfoPresenter extends RxPresenter<IDetailInfoView> {

    public static final String TAG = DetailInfoPresenter.class.getName();

    private DatabaseReference databaseRef;
    /**
     * Must be set through onActivityCreated before the view is taken; if it is still null,
     * String.valueOf turns it into the key "null".
     */
    private String eventId;
    /**
     * Set only when a snapshot arrives while a view is attached.
     */
    private EventDto eventDto;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        App.getAppComponent().inject(this);

        databaseRef = FirebaseDatabase.getInstance().getReference();
    }

    public void onActivityCreated(String eventId) {
        this.eventId = eventId;
    }

    @Override
    protected void onTakeView(IDetailInfoView iDetailInfoView) {
        super.onTakeView(iDetailInfoView);
        updateView();
    }

    private void updateView() {
        databaseRef.child("events").child(String.valueOf(eventId)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // With no view attached the snapshot is ignored entirely, so neither eventDto nor
                // the places are updated.
                if (getView() != null) {
                    EventDto eventDto = snapshot.getValue(EventDto.class);
                    // Place lookups are started before the event is shown; their results come
                    // through separate callbacks, independent of showEvent.
                    updatePlaces(eventDto);
                    DetailInfoPresenter.this.eventDto = eventDto;
                    getView().showEvent(eventDto);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Getting Data failed, log a message
                Log.w(TAG, "getEvent:onCancelled", error.toException());
            }
        });
    }

    // update places for eventDto if this event has some
    private void updatePlaces(final EventDto eventDto) {
        // event has some places
        if (eventDto.getPlaces() != null && eventDto.getPlaces().size() > 0) {
            // Each map value is a place id; there is one single-value read per place, so places
            // are shown one by one in the order the replies arrive.
            for (final Map.Entry<String, String> entry : eventDto.getPlaces().entrySet()) {
                // get place
                databaseRef.child("places").child(entry.getValue()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (getView() != null) {
                            PlaceDto placeDto = snapshot.getValue(PlaceDto.class);
                            // The id is taken from the map value that served as the child key for
                            // this read.
                            placeDto.setId(entry.getValue());
                            getView().showPlaces(placeDto);
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Getting Data failed, log a message
                        Log.w(TAG, "getEvent:onCancelled", error.toException());
                    }
                });
            }
        }
    }

    public void sendUrlToBrowser(final DetailInfoFragment detailInfoFragment) {
        // TextUtils.isEmpty treats null and "" alike, so an event without a video opens nothing.
        if(!TextUtils.isEmpty(eventDto.getVideoURL())) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventDto.getVideoURL()));
            detailInfoFragment.getActivity().startActivity(browserIntent);
        }
    }
}
