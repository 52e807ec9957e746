package cz.norsavo.rockforchurchill2016.mvp.view;

/**
 * Contest view callbacks. Both receive an int named answerSuccess.
 */
public interface IContestView {

    void answerSentSuccessfully(int answerSuccess);

    void showSnackBar(int answerSuccess);

}
