/*
 * Follows the terms link from the login screen into the Terms activity, checks the text it shows,
 * and presses its back button. Robolectric only records started intents, so the Terms activity is
 * built by hand from the intent login started.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;

import com.bluejamesbond.text.DocumentView;

import org.junit.Test;
import org.robolectric.Robolectric;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

/** The terms open from the login link and their back button returns. */
public class TermsTest extends AppTestCase {

    @Test
    public void loginLinkOpensTermsAndBackReturns() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.link_terms).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Terms.class.getName(), intent.getComponent().getClassName());

        Terms terms = Robolectric.buildActivity(Terms.class, intent).setup().get();
        DocumentView text = terms.findViewById(R.id.text_terms);
        // The resource holds HTML, so it is compared after Html.fromHtml has turned it into the
        // plain text the DocumentView shows.
        assertEquals(Html.fromHtml(terms.getString(R.string.terms_text)).toString(), text.getText().toString());
        terms.findViewById(R.id.button_go_back).performClick();
        assertTrue(terms.isFinishing());
    }
}
