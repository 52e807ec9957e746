/*
 * Lets a presenter push one event and one place into a detail screen separately.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;

public interface IDetailInfoView {

    void showEvent(EventDto event);
    void showPlaces(PlaceDto place);
}
