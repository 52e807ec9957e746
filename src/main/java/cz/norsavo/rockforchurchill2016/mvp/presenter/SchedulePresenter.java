/*
 * Builds the event schedule for one fragment. Attaching a view starts a chain of one-time Firebase
 * reads. First the places are loaded, sorted and narrowed by fragmentOrder. Then the events are
 * loaded and given ids and favorite flags from preferences. Events are kept only when they
 * reference a kept place, then sorted and shown through changeFilter. filterId picks all events,
 * favorites only, or one place. setFragmentOrder has to be called before the places read completes
 * for the narrowing to apply.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.mvp.view.IScheduleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

public class SchedulePresenter extends RxPresenter<IScheduleView> {

    private static final int REQUEST_INIT_DATA = 5;
    public static final String TAG = SchedulePresenter.class.getName();
    private List<EventDto> eventList;
    private List<PlaceDto> placeList;
    /**
     * Only stored and returned; changeFilter selects favorites through filterId 1, not through
     * this flag.
     */
    private boolean filterFavorite;
    /**
     * 0 shows all events, 1 shows favorites only, and any n ≥ 2 shows the place at placeList index
     * n − 2.
     */
    private int filterId;
    private DatabaseReference databaseRef;
    private ItemType itemType;
    /**
     * Read when places arrive; it defaults to 0.
     */
    private int fragmentOrder;

    @Inject
    DataPreferences dataPreferences;

    @Inject
    Application app;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        App.getAppComponent().inject(this);
        databaseRef = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    protected void onTakeView(IScheduleView iScheduleView) {
        super.onTakeView(iScheduleView);
        // Each attach reads places and events again, which rebuilds both lists.
        downloadPlaces();
    }

    private void downloadPlaces() {

        databaseRef.child("places").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Results that arrive with no view attached are dropped, and the lists keep their
                // previous contents.
                if (getView() != null) {
                    GenericTypeIndicator<Map<String, PlaceDto>> genericTypeIndicator =
                            new GenericTypeIndicator<Map<String, PlaceDto>>() {};
                    Map<String, PlaceDto> placesMap = dataSnapshot.getValue(genericTypeIndicator);
                    List<PlaceDto> placeList = new ArrayList<>();
                    for (Map.Entry<String, PlaceDto> entry : placesMap.entrySet()) {
                        PlaceDto placeDto = entry.getValue();
                        // The map key becomes the place id, and events refer to places by that id.
                        placeDto.setId(entry.getKey());
                        placeList.add(placeDto);
                    }
                    // Sorting uses PlaceDto's own ordering, and the sublist positions below refer
                    // to that order.
                    Collections.sort(placeList);
                    // Filter the places
                    if (fragmentOrder < 2) {
                        // Example: with sorted places [A, B, C, D], order 0 keeps [B, C] (indices
                        // 1 and 2), order 1 keeps [A], and order 2 or more keeps all four.
                        if (fragmentOrder == 0) {
                            placeList = placeList.subList(1, 3);
                        } else {
                            placeList = placeList.subList(0, 1);
                        }
                    }
                    setPlaceList(placeList);
                    // Events are read only after places, because the event filter needs the ids of
                    // the kept places.
                    downloadEvents(placeList);
                    // filterId is passed so the view can preselect the current filter among the
                    // new places.
                    getView().handlePlaces(placeList, filterId);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "getPlaces:onCancelled", databaseError.toException());
            }
        });
    }

    private void downloadEvents(List<PlaceDto> placeDtos) {

        databaseRef.child("events").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (getView() != null) {
                    GenericTypeIndicator<Map<String, EventDto>> genericTypeIndicator =
                            new GenericTypeIndicator<Map<String, EventDto>>() {
                            };
                    Map<String, EventDto> eventsMap = dataSnapshot.getValue(genericTypeIndicator);
                    // An empty or absent events node reads as null and gives an empty list.
                    if (eventsMap == null) {
                        eventsMap = new HashMap<>();
                    }
                    List<EventDto> eventList = new ArrayList<>();
                    for (Map.Entry<String, EventDto> entry : eventsMap.entrySet()) {
                        EventDto event = entry.getValue();
                        event.setId(entry.getKey());
                        // The favorite state comes from local preferences keyed by event id, not
                        // from the database.
                        event.setFavorite(dataPreferences.isFavoriteEvent(entry.getKey()));
                        // Missing or empty maps become empty HashMaps, so the place check below
                        // and changeFilter can call getPlaces without a null check.
                        if (event.getFiles() == null || event.getFiles().size() == 0)
                            event.setFiles(new HashMap<>());
                        if (event.getUsers() == null || event.getUsers().size() == 0)
                            event.setUsers(new HashMap<>());
                        if (event.getPlaces() == null || event.getPlaces().size() == 0)
                            event.setPlaces(new HashMap<>());
                        if (event.getEventType() == null || event.getEventType().size() == 0)
                            event.setEventType(new HashMap<>());
                        // An event is kept when any kept place id is among its place keys; break
                        // stops it from being added twice.
                        for (PlaceDto placeDto : placeDtos) {
                            if (event.getPlaces().keySet().contains(placeDto.getId())) {
                                eventList.add(event);
                                break;
                            }
                        }
                    }
                    // Sorting before filtering means every filtered list keeps EventDto's own
                    // order.
                    Collections.sort(eventList);
                    setEventList(eventList);
                    // Reapplies the current filter, so a filter chosen earlier stays in effect
                    // after a reload.
                    changeFilter();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "getEvent:onCancelled", databaseError.toException());
            }
        });
    }

    private void handleListItems(List<EventDto> eventList) {
        getView().showData(eventList, placeList);
    }

    /**
     * Saves the flag and mirrors it on the cached event, so filter 1 reflects the change without a
     * reload; the view is not refreshed here.
     */
    public void setFavorite(EventDto eventDto, boolean isEventFavorite) {
        dataPreferences.saveFavoriteEvent(eventDto.getId(), isEventFavorite);

        // Matching is by id, because the passed event can be a different object than the cached
        // one.
        for (EventDto event: eventList) {
            if (eventDto.getId().equals(event.getId())) {
                event.setFavorite(isEventFavorite);
                break;
            }
        }

    }

    public boolean isFavorite(EventDto eventDto) {
       return dataPreferences.isFavoriteEvent(eventDto.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onFragmentCreated(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setEventList(List<EventDto> eventList) {
        this.eventList = eventList;
    }

    public void setPlaceList(List<PlaceDto> placeDtos) {
        placeList = placeDtos;
    }

    /**
     * Refilters immediately, which needs eventList and placeList already loaded.
     */
    public void setFilterId(int id) {
        filterId = id;
        changeFilter();
    }

    public void setFilterFavorite(boolean filterFavorite) {
        this.filterFavorite = filterFavorite;
    }

    public boolean isFilterFavorite() {
        return filterFavorite;
    }

    public void changeFilter() {
        if (filterId == 0) {
            handleListItems(eventList);
        } else if (filterId == 1) {
            List<EventDto> tempEventList = new ArrayList<>();
            for (EventDto eventDto : eventList) {
                if (eventDto.isFavorite()) {
                    tempEventList.add(eventDto);
                }
            }
            handleListItems(tempEventList);
        } else {
            // Example: filterId 3 picks placeList.get(1), the second kept place after sorting and
            // narrowing.
            PlaceDto placeDto = placeList.get(filterId - 2);
            List<EventDto> tempEventList = new ArrayList<>();
            for (EventDto eventDto : eventList) {

                // Event places are keyed by place id
                if (eventDto.getPlaces().containsKey(placeDto.getId())) {
                    tempEventList.add(eventDto);
                }
            }
           handleListItems(tempEventList);
        }
    }
    public boolean getPreferenceBoolean(String preferencesKey) {
        return dataPreferences.getBoolean(preferencesKey);
    }

    public void savePreferenceBoolean(String preferencesKey, boolean value) {
        dataPreferences.saveBoolean(preferencesKey, value);
    }

    public enum ItemType {
        LIST, SCHEDULE
    }

    public void setFragmentOrder(int fragmentOrder) {
        this.fragmentOrder = fragmentOrder;
    }

    public int getFragmentOrder() {
        return fragmentOrder;
    }
}
