/*
 * Searches events by text. Attaching a view first shows the current results. It then starts a
 * one-time read of the Firebase "events" node, which fills the cache with ids and favorite flags
 * and enables search in the view. onSearchQuery filters that cache by substring on name or
 * description. It then pushes the matches, an empty flag and the progress state through
 * updateView. Queries depend on the cache that this read fills.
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
import cz.norsavo.rockforchurchill2016.mvp.view.ISearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

public class SearchPresenter extends RxPresenter<ISearchView> {

    public static final String TAG = SearchPresenter.class.getName();

    @Inject
    Application app;

    @Inject
    DataPreferences dataPreferences;

    private List<EventDto> eventList;
    /**
     * Null until the first query; updateView then reports the list as empty.
     */
    private List<EventDto> foundEventList;
    private DatabaseReference databaseRef;
    /**
     * True only during onSearchQuery, because the search runs synchronously and onSearchFinished
     * clears the flag.
     */
    private boolean searching;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        App.getAppComponent().inject(this);
        databaseRef = FirebaseDatabase.getInstance().getReference();
    }

    public void onSearchQuery(String value) {
        getView().showProgress(true);
        searching = true;
        List<EventDto> eventDtos = new ArrayList<>();
        for (EventDto eventDto : eventList) {
            // Only the event text is lowercased before the substring check. For example, the query
            // "rock" matches the name "Rock Night".
            if (eventDto.getName().toLowerCase().contains(value) ||
                    eventDto.getDescription().toLowerCase().contains(value)) {
                eventDtos.add(eventDto);
            }
        }
        onSearchFinished(eventDtos);
    }

    private void onSearchFinished(List<EventDto> eventDtos) {
        foundEventList = eventDtos;
        searching = false;
        updateView();
    }


    @Override
    protected void onTakeView(ISearchView iSearchView) {
        super.onTakeView(iSearchView);

        // Shows the last results kept in the presenter, so a reattached view gets them back
        // without a new search.
        updateView();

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
                        // Unlike the schedule, the search cache is neither filtered by place nor
                        // sorted.
                        event.setFavorite(dataPreferences.isFavoriteEvent(entry.getKey()));
                        eventList.add(event);
                    }

                    setEventList(eventList);
                    // Search is enabled only after the cache is filled.
                    getView().enableSearch(true);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "getEvent:onCancelled", databaseError.toException());
            }
        });
    }

    public void setFavorite(EventDto eventDto, Boolean isPressed) {
        // Only preferences change; the cached event keeps the favorite flag it was loaded with.
        dataPreferences.saveFavoriteEvent(eventDto.getId(), isPressed);
    }

    private void updateView() {
        if (getView() != null) {
            // null goes in the second argument, where the schedule passes its place list.
            getView().showData(foundEventList, null);
            getView().showEmpty(foundEventList == null || foundEventList.isEmpty());
            getView().showProgress(searching);
        }
    }

    public void setEventList(List<EventDto> eventDtos) {
        eventList = eventDtos;
    }
}
