/*
 * Contest entry form that validates four text fields and sends them through the presenter. A click
 * on the send button checks each field in a fixed order and marks only the first failing field
 * with an error. A submission at or past a fixed deadline gets a closing message instead of being
 * sent. The presenter answers through showSnackBar or answerSentSuccessfully; the second also
 * clears the form. The keyboard is hidden when the view is created and before each message.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.mvp.presenter.ContestPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IContestView;
import cz.norsavo.rockforchurchill2016.util.LayoutUtils;

import nucleus.factory.RequiresPresenter;

import org.joda.time.DateTime;

@RequiresPresenter(ContestPresenter.class)
public class ContestFragment extends BaseMenuFragment<ContestPresenter> implements IContestView {

    public static final String TAG = ContestFragment.class.getName();

    @BindView(R.id.edittext_contest_question)
    EditText questionEditText;
    @BindView(R.id.edittext_contest_name)
    EditText nameEditText;
    @BindView(R.id.edittext_contest_surname)
    EditText surnameEditText;
    @BindView(R.id.edittext_contest_email)
    EditText emailEditText;

    @BindView(R.id.main_content)
    LinearLayout mainContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Hides any keyboard still open from the previous screen once the views are bound.
        hideSoftwareKeyboard();
    }

    @OnClick(R.id.btn_send_contest_answer)
    public void clickOnSendAnswer() {
        // The deadline is built from the current time with its date and time replaced, so it means
        // the fixed date at 20:00:00.000 in the device's default time zone.
        final DateTime now = new DateTime();
        final DateTime expiration = new DateTime()
                .withDate(2018, 8, 25)
                .withTime(20, 0, 0, 0);
        // The checks stop at the first failure. With name and surname both empty, only the name
        // field shows an error.
        if (questionEditText.getText().toString().isEmpty()) {
            questionEditText.setError(getResources().getString(R.string.error_mandatory_field));
        } else if (nameEditText.getText().toString().isEmpty()) {
            nameEditText.setError(getResources().getString(R.string.error_mandatory_field));
        } else if (surnameEditText.getText().toString().isEmpty()) {
            surnameEditText.setError(getResources().getString(R.string.error_mandatory_field));
        } else if (emailEditText.getText().toString().isEmpty()) {
            emailEditText.setError(getResources().getString(R.string.error_mandatory_field));
        } else if (!LayoutUtils.isValidEmail(emailEditText.getText().toString())) {
            emailEditText.setError(getResources().getString(R.string.email_not_valid));
        } else if (now.getMillis() >= expiration.getMillis()) {
            showSnackBar(R.string.contest_is_shut_down);
        } else {
            getPresenter().sendAnswer(
                    questionEditText.getText().toString(),
                    nameEditText.getText().toString(),
                    surnameEditText.getText().toString(),
                    emailEditText.getText().toString()
            );
        }
    }

    @Override
    public void showSnackBar(int messageResId) {
        // The keyboard is closed before the Snackbar is shown on mainContent.
        hideSoftwareKeyboard();
        Snackbar.make(mainContent, getResources().getString(messageResId), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void answerSentSuccessfully(int messageResId) {
        // The fields are emptied only after the presenter reports success, so a failed send leaves
        // the typed input in place.
        questionEditText.setText(""); // clean edit texts
        nameEditText.setText("");
        surnameEditText.setText("");
        emailEditText.setText("");
        showSnackBar(messageResId);
    }

    private void hideSoftwareKeyboard() {
        // Only the currently focused view has a window token to close the keyboard with; if
        // nothing has focus, nothing happens.
        final View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
