/*
 * Presenter for the info view. On creation it receives DataPreferences through the app component
 * and keeps a root database reference; attaching a view runs only the base class handling.
 */
package cz.norsavo.rockforchurchill2016.mvp.presenter;

import android.os.Bundle;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.mvp.view.IInfoView;

import javax.inject.Inject;

import nucleus.presenter.RxPresenter;

public class InfoPresenter extends RxPresenter<IInfoView> {
    public static final String TAG = InfoPresenter.class.getName();

    private DatabaseReference databaseRef;

    /**
     * Filled by App.getAppComponent().inject in onCreate, so it is null before that call.
     */
    @Inject DataPreferences dataPreferences;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        App.getAppComponent().inject(this);

        databaseRef = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    protected void onTakeView(IInfoView iInfoView) {
        super.onTakeView(iInfoView);

    }
}
