package cz.norsavo.rockforchurchill2016.mvp.view;

/**
 * Contest view callbacks. Both receive the string resource of the message to show.
 */
public interface IContestView {

    void answerSentSuccessfully(int messageResId);

    void showSnackBar(int messageResId);

}
