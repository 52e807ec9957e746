/*
 * Generic list view; showData takes event and place lists whatever type argument an implementer
 * picks.
 */
package cz.norsavo.rockforchurchill2016.mvp.view.base;

import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;

import java.util.List;

public interface IListView<T> {

    void showData(List<EventDto> data, List<PlaceDto> places);
}
