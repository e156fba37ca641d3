/*
 * Login screen with two paths: registering a user from name, last name, mail, company and the
 * terms check, or logging in with a mail alone. Input is checked here, then passed to
 * LoginPresenter, which calls back through the Contract.View methods to toggle loaders, show
 * errors or move on. When the presenter asks for the poll, FormActivity is started under FORM, and
 * the FormData it returns goes back to the presenter. A successful login opens HomeActivity with a
 * session flag and closes this screen.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseUnLoginActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.MainActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.FormData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.RegisterItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class LoginActivity extends BaseUnLoginActivity implements View.OnClickListener,
        Contract.View {

    private static final String TAG = "LoginActivity";
    /**
     * Request codes for the two child screens; onActivityResult handles only FORM, so the result
     * of the terms screen is ignored.
     */
    private static final int FORM = 987;
    private static final int TERMS = 988;

    protected EditText mInputName, mInputEmail, mInputCompany, mInputLastName;
    protected CheckBox mCheckTerms;
    protected Button mButtonSend, mButtonAccept;
    protected TextView mLinkTerms;
    protected EditText mInputLoginEmail;
    private View mLoadingRegisterMail, mLoadingLogin;

    private Contract.Presenter presenter;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class's onCreateView instead of calling super.onCreate
        // here, which is why the missing-super lint check is suppressed.
        super.onCreateView(savedInstanceState, R.layout.activity_login);
        initView();
    }

    private void initView() {
        mLoadingRegisterMail = findViewById(R.id.loading_register_mail);
        mLoadingLogin = findViewById(R.id.loading_login);

        mInputName = findViewById(R.id.input_name);
        mInputLastName = findViewById(R.id.input_last_name);
        mInputEmail = findViewById(R.id.input_email);
        mInputCompany = findViewById(R.id.input_company);
        mCheckTerms = findViewById(R.id.check_terms);
        mLinkTerms = findViewById(R.id.link_terms);
        // The login mail field is the view with id password_input; setPassError marks this same
        // field.
        mInputLoginEmail = findViewById(R.id.password_input);
        mButtonSend = findViewById(R.id.button_send);
        mButtonAccept = findViewById(R.id.button_acept);

        // label_terms holds markup, so the link text is rendered from HTML.
        mLinkTerms.setText(Html.fromHtml(getString(R.string.label_terms)));

        mLinkTerms.setOnClickListener(this);
        mButtonAccept.setOnClickListener(this);
        mButtonSend.setOnClickListener(this);
        mCheckTerms.setOnClickListener(this);

        // Built here with use cases from Injection; setPresenter can replace it later.
        presenter = new LoginPresenter(this,
                Injection.provideUseCaseHandler(),
                Injection.provideAttemptLoginUseCase(this),
                Injection.provideRegisterUserUseCase(this),
                Injection.provideSendPollDataUseCase(this));
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back leaves login for MainActivity and closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_send) {
            registerData();
        } else if (view.getId() == R.id.button_acept) {
            attemptLogin();
        } else if (view.getId() == R.id.link_terms) {
            showTerms();
        } else if (view.getId() == R.id.check_terms) {
            // Ticking the box enables send and lightens its background; unticking disables it.
            // registerData still checks the box itself before submitting.
            if (mCheckTerms.isChecked()) {
                mButtonSend.setEnabled(true);
                mButtonSend.setBackgroundResource(R.drawable.button_grey_main);
            } else {
                mButtonSend.setEnabled(false);
                mButtonSend.setBackgroundResource(R.drawable.button_grey_dark);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extras;
        // Only the poll form's result is handled. Any result code other than RESULT_OK shows
        // form_error, while RESULT_OK with no extras does nothing, leaving the user on this
        // screen.
        if (requestCode == FORM) {
            if (resultCode == Activity.RESULT_OK) {
                extras = data.getExtras();
                if (extras != null) {
                    // The extra is cast to FormData, logged, then submitted through the presenter.
                    FormData formData = (FormData) extras.getSerializable("form");
                    Print.i(TAG, formData.toString());
                    presenter.sendPollLogin(formData);
                }
            } else {
                showError(R.string.form_error);
            }
        }
    }

    private void showTerms() {
        startActivityForResult(new Intent(LoginActivity.this, Terms.class), TERMS);
    }

    @Override
    public void showPoll() {
        startActivityForResult(new Intent(this, FormActivity.class), FORM);
    }

    @Override
    public void successLogin() {
        // The session flag tells HomeActivity a login happened; finish keeps back from returning
        // here.
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra("session", true);
        startActivity(i);
        finish();
    }

    @Override
    public void successRegister() {
        FancyToast.makeText(LoginActivity.this, getString(R.string.success_mail_register),
                Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
    }

    /**
     * Checks name, last name, mail, mail format and the terms box in that order, stopping at the
     * first failure with an error on that field. A true result from a RegisterItem setter is
     * treated as an empty field. Company is stored without any check.
     */
    private void registerData() {
        RegisterItem item = new RegisterItem();

        if (item.setName(mInputName.getText().toString())) {
            mInputName.requestFocus();
            mInputName.setError(getString(R.string.error_empty_field));
            return;
        }
        if (item.setLastName(mInputLastName.getText().toString())) {
            mInputLastName.requestFocus();
            mInputLastName.setError(getString(R.string.error_empty_field));
            return;
        }
        if (item.setMail(mInputEmail.getText().toString())) {
            setMailError(R.string.error_empty_field);
            return;
        }
        if (!item.isValidMail()) {
            setMailError(R.string.error_malformed_mail);
            return;
        }
        item.setCompany(mInputCompany.getText().toString());
        if (!mCheckTerms.isChecked()) {
            mCheckTerms.setError(getString(R.string.error_check_terms));
            return;
        }

        presenter.registerUser(item);
    }

    private void attemptLogin() {
        // The login mail field's text is what goes to the presenter as the mail; empty text stops
        // the login here.
        String mailText = mInputLoginEmail.getText().toString();

        if (mailText.isEmpty()) {
            mInputLoginEmail.requestFocus();
            mInputLoginEmail.setError(getString(R.string.error_empty_field));
            return;
        }

        presenter.attemptLogin(mailText);
    }

    @Override
    public void showError(int res) {
        FancyToast.makeText(LoginActivity.this, getString(res), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
    }

    @Override
    public void showError(String res) {
        FancyToast.makeText(LoginActivity.this, res, Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
    }

    @Override
    public void setMailError(int error) {
        mInputEmail.requestFocus();
        // Focuses the registration mail field and shows the message with the system alert icon.
        mInputEmail.setError(getString(error), getResources().getDrawable(android.R.drawable.ic_dialog_alert));
    }

    @Override
    public void setPassError(int error) {
        mInputLoginEmail.requestFocus();
        // Marks the login mail field, not a password field.
        mInputLoginEmail.setError(getString(error), getResources().getDrawable(android.R.drawable.ic_dialog_alert));
    }

    @Override
    public void showLoaderRegisterUser(boolean active) {
        // Both loaders disable the same four controls, so while either request runs neither form
        // can be sent. The name, last name and company fields stay enabled.
        mLoadingRegisterMail.setVisibility(active ? View.VISIBLE : View.GONE);
        mInputEmail.setEnabled(!active);
        mInputLoginEmail.setEnabled(!active);
        mButtonSend.setEnabled(!active);
        mButtonAccept.setEnabled(!active);
    }

    @Override
    public void showLoaderLogin(boolean active) {
        mLoadingLogin.setVisibility(active ? View.VISIBLE : View.GONE);
        mInputEmail.setEnabled(!active);
        mInputLoginEmail.setEnabled(!active);
        mButtonSend.setEnabled(!active);
        mButtonAccept.setEnabled(!active);
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
