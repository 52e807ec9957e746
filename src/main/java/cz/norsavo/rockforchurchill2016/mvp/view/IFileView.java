/*
 * Single callback through which a presenter hands one EventDto to the view.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;

public interface IFileView {

    void showEvent(EventDto event);
}
