/*
 * Base for screens shown without a session. Subclasses call onCreateView from their onCreate; it
 * runs super.onCreate, applies the login theme and LanguageHelper's locale, sets the shared
 * base_unlogin_layout, then inflates the given layout resource into main_container.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

@SuppressLint("Registered")
public class BaseUnLoginActivity extends AppCompatActivity {

    protected void onCreateView(Bundle savedInstanceState, int resource) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_Login);
        LanguageHelper.checkLocale();
        LanguageHelper.setLocale(getResources(), LanguageHelper.locale);
        setContentView(R.layout.base_unlogin_layout);

        ViewGroup mainContainer = findViewById(R.id.main_container);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout straight into mainContainer, so nothing more
        // is needed to add it.
        inflater.inflate(resource, mainContainer, true);
    }
}
