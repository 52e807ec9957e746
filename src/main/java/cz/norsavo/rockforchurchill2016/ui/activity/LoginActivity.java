/*
 * Login screen where the user types an access code. An empty code is flagged on the field, and a
 * non-empty one goes to the presenter. The presenter answers through userLogin, which shows the
 * result and on success replaces this screen with the main one. It also calls initGeneralInfoData
 * to show the event name.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;
import cz.norsavo.rockforchurchill2016.mvp.presenter.LoginPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.ILoginView;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusAppCompatActivity;

@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends NucleusAppCompatActivity<LoginPresenter> implements ILoginView {
    public static final String TAG = LoginActivity.class.getName();

    @BindView(R.id.main_content)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.edit_login)
    EditText loginEditText;
    @BindView(R.id.txt_event_name)
    TextView eventNameTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Must follow setContentView, since the required lookups need the inflated layout.
        ButterKnife.bind(this);

        setTitle(R.string.activity_login_title);
    }

    @Override
    public void userLogin(boolean isLogged) {
        if (isLogged) {
            Snackbar.make(coordinatorLayout, R.string.user_login_successful, Snackbar.LENGTH_LONG).show();
            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            // finish removes the login screen, so Back from the main screen does not return here.
            startActivity(mainActivityIntent);
            finish();
        } else {
            // On failure the screen stays open and the typed code remains in the field for another
            // try.
            Snackbar.make(coordinatorLayout, R.string.user_login_failed, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void initGeneralInfoData(GeneralDto generalDto) {
        eventNameTextView.setText(generalDto.getName());
    }

    @OnClick(R.id.btn_login)
    public void onLoginClicked() {
        // The code is sent as typed, not trimmed. For example, "  " is not empty to
        // TextUtils.isEmpty and is forwarded.
        String accessCode = loginEditText.getText().toString();
        if(TextUtils.isEmpty(accessCode)) {
            // Shows the mandatory-field error on the field itself, and nothing reaches the
            // presenter.
            loginEditText.setError(getResources().getString(R.string.error_mandatory_field));
        } else {
            getPresenter().onLoginClicked(accessCode);
        }
    }
}
