package cz.norsavo.rockforchurchill2016.interactor;

import android.app.Application;

import javax.inject.Inject;

/**
 * Interactor for the mock API flavour; it only holds the application context.
 */
public class MockApiInteractor implements IApiInteractor {

    public static final String TAG = MockApiInteractor.class.getName();

    @Inject
    Application mContext;

    public MockApiInteractor() {
    }
}
