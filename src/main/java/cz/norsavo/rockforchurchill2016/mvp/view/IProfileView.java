package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.model.User;

/**
 * Profile view. Messages and update errors arrive as ints, and the image arrives as raw bytes.
 */
public interface IProfileView {

    void showData(User user, boolean changePassword, int updateError);
    void showSnack(int message);

    void updateProfileImage(byte[] image);
}
