/*
 * Callback a presenter uses to hand the screen one GeneralDto to display.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;

public interface IContactsView {

    void showData(GeneralDto generalDto);
}
