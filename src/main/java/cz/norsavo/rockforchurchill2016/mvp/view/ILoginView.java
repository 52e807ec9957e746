/*
 * Reports the login result as a boolean and separately delivers GeneralDto data.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;

public interface ILoginView {

    void userLogin(boolean success);

    void initGeneralInfoData(GeneralDto data);
}
