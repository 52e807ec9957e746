package cz.norsavo.rockforchurchill2016.interactor;

/**
 * Interface contains all communication with API.
 *
 */
public interface IApiInteractor {
}
