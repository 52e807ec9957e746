package cz.norsavo.rockforchurchill2016.domain.model;

/**
 * The item type that ISearchView names; no member of it is used.
 */
public class Presentation {
}
