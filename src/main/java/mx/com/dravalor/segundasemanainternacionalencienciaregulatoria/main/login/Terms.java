/*
 * Shows the terms text, stored as an HTML string resource, in a DocumentView, with a back button
 * that finishes the activity. It sets no result, so LoginActivity's TERMS request gets nothing it
 * acts on.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;

import com.bluejamesbond.text.DocumentView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

public class Terms extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        DocumentView documentView = findViewById(R.id.text_terms);
        // terms_text holds markup, so it is converted from HTML before display.
        documentView.setText(Html.fromHtml(getString(R.string.terms_text)));
        ((ImageButton) findViewById(R.id.button_go_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
