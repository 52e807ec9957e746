/*
 * Static factory that picks the IApiInteractor implementation from BuildConfig.FLAVOR; the private
 * constructor prevents instances.
 */
package cz.norsavo.rockforchurchill2016.interactor;

import cz.norsavo.rockforchurchill2016.BuildConfig;
import cz.norsavo.rockforchurchill2016.domain.rest.ConferenceApi;

public class ApiInteractorFactory {

    public static final String TAG = ApiInteractorFactory.class.getName();

    private ApiInteractorFactory(){
    }

    /**
     * With the mockApi flavour the conferenceApi argument is ignored, so it may be null there; any
     * other flavour wraps it in an ApiInteractor.
     */
    public static IApiInteractor provideApiInteractor(ConferenceApi conferenceApi) {
        // build flavour is fixed at compile time
        if(BuildConfig.FLAVOR.equals("mockApi")) {
            return new MockApiInteractor();
        }

        return new ApiInteractor(conferenceApi);
    }
}
