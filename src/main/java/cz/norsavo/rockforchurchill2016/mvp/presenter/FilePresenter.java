/*
 * Reads one event from the database and hands it to the file view. The key comes through
 * onActivityCreated, so it has to be set before a view is attached. Each attach then runs a single
 * read of events/<key>, and a failed read is only logged.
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
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.mvp.view.IFileView;

import nucleus.presenter.RxPresenter;

public class FilePresenter extends RxPresenter<IFileView> {
    public static final String TAG = FilePresenter.class.getName();

    private DatabaseReference databaseRef;

    private String eventId;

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
    protected void onTakeView(IFileView iFileView) {
        super.onTakeView(iFileView);

        updateView();
    }

    private void updateView() {
        // String.valueOf turns a null key into the segment "null", so an unset key reads that node
        // instead of throwing.
        databaseRef.child("events").child(String.valueOf(eventId)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The view may be gone when the answer arrives, and the result is then
                        // dropped. getValue gives null when the node does not exist, and that null
                        // is passed on to the view.
                        if(getView() != null) {
                            EventDto event = dataSnapshot.getValue(EventDto.class);
                            getView().showEvent(event);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Loading the event failed, log a message
                        Log.w(TAG, "getEvent:onCancelled", databaseError.toException());
                    }
                });
    }

}
