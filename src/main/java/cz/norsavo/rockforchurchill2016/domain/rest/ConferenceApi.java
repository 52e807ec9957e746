package cz.norsavo.rockforchurchill2016.domain.rest;

/**
 * Holds only the mock service end point; declares no calls yet.
 */
public interface ConferenceApi {
    /**
     * End point of mock service
     */
    public static final String ENDPOINT_URL = "http://mock-api.example";

}
