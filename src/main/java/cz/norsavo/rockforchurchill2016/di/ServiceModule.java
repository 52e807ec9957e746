package cz.norsavo.rockforchurchill2016.di;

import cz.norsavo.rockforchurchill2016.domain.rest.ConferenceApi;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the API client. ConferenceApi declares no call yet, so the client is a plain instance
 * and no network is used.
 */
@dagger.Module
public class ServiceModule {

    @Provides
    @Singleton
    public ConferenceApi provideConferenceApi() {
        return new ConferenceApi() {
        };
    }
}
