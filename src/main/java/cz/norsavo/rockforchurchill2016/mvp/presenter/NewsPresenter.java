/*
 * Loads every news item from the database once per attached view and shows them as a sorted list.
 * The news node is read as a map from database key to NewsDto. Each key is copied into its item's
 * id, the items are sorted by their natural order, and the list goes to the view. A failed read is
 * only logged.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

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
import cz.norsavo.rockforchurchill2016.domain.dto.NewsDto;
import cz.norsavo.rockforchurchill2016.mvp.view.INewsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

public class NewsPresenter extends RxPresenter<INewsView> {
    public static final String TAG = NewsPresenter.class.getName();

    private DatabaseReference databaseRef;

    @Inject DataPreferences dataPreferences;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        App.getAppComponent().inject(this);

        databaseRef = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    protected void onTakeView(INewsView iNewsView) {
        super.onTakeView(iNewsView);

        databaseRef.child("news").addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(getView() != null) {
                            // The anonymous subclass keeps the Map<String, NewsDto> type at
                            // runtime, which getValue needs to build a typed map.
                            GenericTypeIndicator<Map<String, NewsDto>> t =
                                    new GenericTypeIndicator<Map<String, NewsDto>>() {
                                    };
                            Map<String, NewsDto> map = dataSnapshot.getValue(t);

                            // An absent or empty node leaves the list empty, so the view still
                            // receives an empty list rather than null.
                            List<NewsDto> list = new ArrayList<>();
                            if(map != null && !map.isEmpty()) {
                                for(Map.Entry<String, NewsDto> dto : map.entrySet()) {
                                    NewsDto newsDto = dto.getValue();
                                    // The key lives only as the map key, so it is copied into the
                                    // item; for {"a": x, "b": y}, x gets id "a" and y gets id "b".
                                    newsDto.setId(dto.getKey());
                                    list.add(newsDto);
                                }
                            }

                            // Sorting after the loop makes the map's iteration order irrelevant;
                            // NewsDto must implement Comparable for this call.
                            Collections.sort(list);
                            getView().showData(list);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Loading the news failed, log a message
                        Log.w(TAG, "getNews:onCancelled", databaseError.toException());
                    }
                });
    }
}
