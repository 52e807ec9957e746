/*
 * Production implementation of IApiInteractor, built by ApiInteractorFactory for every flavour
 * other than mockApi; so far it only keeps the ConferenceApi it is given.
 */
package cz.norsavo.rockforchurchill2016.interactor;

import cz.norsavo.rockforchurchill2016.domain.rest.ConferenceApi;

/**
 * Communication with API
 */
public class ApiInteractor implements IApiInteractor{

    public static final String TAG = ApiInteractor.class.getName();

    private final ConferenceApi conferenceApi;

    public ApiInteractor(final ConferenceApi conferenceApi){
        this.conferenceApi = conferenceApi;
    }
}
