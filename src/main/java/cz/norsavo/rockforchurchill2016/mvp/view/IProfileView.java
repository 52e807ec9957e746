package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.model.User;

/**
 * Profile view. Messages arrive as string resources, and the image arrives as raw bytes.
 */
public interface IProfileView {

    void showData(User user, boolean isMyProfile, int loggedUserId);
    void showSnack(int message);

    void updateProfileImage(byte[] image);
}
