/*
 * Shows the logged user, replaces the first fragment, and updates the profile image from raw
 * bytes.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.model.User;

public interface IMainView {

    void initLoggedUser(User user);

    void replaceFirstFragment(int firstPageToShowId, String fragmentName, int order);

    void updateProfileImage(byte[] image);
}
