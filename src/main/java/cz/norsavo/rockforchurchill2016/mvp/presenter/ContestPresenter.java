/*
 * Nucleus presenter that stores contest answers in Firebase under "contest", keyed by a sanitised
 * form of the entrant's email. sendAnswer first reads that key once. An existing entry is reported
 * as an already-used email; otherwise a new ContestAnswerDto is written and the view is told of
 * success. Results reach the view only if one is attached when the callback runs.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.os.Bundle;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.dto.ContestAnswerDto;
import cz.norsavo.rockforchurchill2016.mvp.view.IContestView;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

import org.joda.time.DateTime;

/**
 * Presenter for loading and setting data for Contest
 *
 */
public class ContestPresenter extends RxPresenter<IContestView> {

    public static final String TAG = ContestPresenter.class.getName();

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
    protected void onTakeView(IContestView iContestView) {
        super.onTakeView(iContestView);
    }

    public void sendAnswer(final String answer, final String name, final String surname, final String email) {
        final String emailFirebaseChild = email.replace(".", "-").replace("#", "-").replace("$", "-").replace("[", "-").replace("]", "-");
        // get old data for email
        databaseRef.child("contest").child(emailFirebaseChild).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ContestAnswerDto data = snapshot.getValue(ContestAnswerDto.class);
                // An existing entry under this key means this email already answered.
                // The view may have detached before the reply arrives; then nothing is shown.
                if (data != null) {
                    if (getView() != null) {
                        getView().showSnackBar(R.string.email_already_used);
                    }
                    return;
                }
                // The timestamp is in whole seconds: 1,500,000,000,123 ms divided by 1000 gives
                // 1,500,000,000, with the fraction dropped by integer division.
                ContestAnswerDto contestAnswerDto = new ContestAnswerDto(answer, name, surname, email, new DateTime().getMillis()/1000);
                // The success message follows immediately, without waiting for a write completion
                // callback.
                databaseRef.child("contest").child(emailFirebaseChild).setValue(contestAnswerDto);
                if (getView() != null) {
                    getView().answerSentSuccessfully(R.string.answer_was_successfully_stored);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read, such as a permission denial, shows the generic Firebase error.
                if (getView() != null) {
                    getView().showSnackBar(R.string.error_firebase);
                }
            }
        });
    }
}
