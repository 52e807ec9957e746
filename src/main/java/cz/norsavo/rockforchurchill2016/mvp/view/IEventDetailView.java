/*
 * Shows an event with its starred state, and can later refresh just the favourite icon.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;

public interface IEventDetailView {

    void showEvent(EventDto event, boolean isStarred);

    void updateFavoriteIcon(boolean isFavorite);
}
