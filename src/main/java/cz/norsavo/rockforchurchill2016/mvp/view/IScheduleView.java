package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.mvp.view.base.IListView;
import cz.norsavo.rockforchurchill2016.mvp.view.base.IProgressView;

import java.util.List;

/**
 * Schedule view combining list and progress callbacks. handlePlaces passes the current filter id
 * alongside the place list.
 */
public interface IScheduleView extends IListView<EventDto>, IProgressView {


    void handlePlaces(List<PlaceDto> places, int filterId);
}
