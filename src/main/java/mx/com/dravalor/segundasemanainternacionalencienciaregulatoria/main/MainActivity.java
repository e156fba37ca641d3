/*
 * Entry screen offering a login button, a button to continue without registering, and two flags
 * that switch the language between English and Spanish. onCreate builds the layout, wires the four
 * views to this activity's onClick and creates MainPresenter. onStart then asks the presenter to
 * check for a session; on success the presenter calls showHome, which opens HomeActivity and
 * finishes this screen. Both exits call finish, so this screen is removed from the back stack.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseUnLoginActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.LoginActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

public class MainActivity extends BaseUnLoginActivity implements View.OnClickListener, Contract.View {

    private Contract.Presenter presenter;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle bundle) {

        // Hands the layout to the base class's onCreateView in place of calling super.onCreate
        // directly; the lint check for that is suppressed above.
        super.onCreateView(bundle, R.layout.activity_main);

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, after onCreate has already built the presenter in initView. Without
        // a session nothing happens and the buttons stay on screen.
        presenter.checkSession();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.button_unregister:

                // false marks this entry as coming from the button rather than the session check,
                // which passes true.
                showHome(false);
                break;

            case R.id.button_login:

                showLogin();
                break;

            // The flag views only pass a language code; what changes is up to LanguageHelper.
            case R.id.languaje_en:

                LanguageHelper.setLocale(this, "en");
                break;

            case R.id.languaje_es:

                LanguageHelper.setLocale(this, "es");
                break;


        }
    }

    private void showLogin(){

        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void showHome(boolean goToMain) {

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void initView(){

        ((Button) findViewById(R.id.button_unregister)).setOnClickListener(this);
        ((Button) findViewById(R.id.button_login)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.languaje_en)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.languaje_es)).setOnClickListener(this);

        // Built here rather than through setPresenter, so the presenter exists before onStart
        // calls checkSession.
        presenter = new MainPresenter(this,
                Injection.provideUseCaseHandler(),
                Injection.provideCheckSessionUseCase(this));
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
