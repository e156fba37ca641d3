/*
 * Exercises LoginActivity's two forms against the server the tests use: registration by mail with
 * field-by-field validation, and login with the registered mail as key. A first login leads to the
 * poll form, and later logins go straight home. Helpers fill fields by view id and press the
 * form's button. Results are read back as field errors, as toasts awaited with waitFor, or as the
 * next started activity. Each registering test uses a mail made distinct with System.nanoTime(),
 * because a second registration of the same mail is refused.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.remote.RemoteDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.MainActivity;

/** Register by mail and log in, on the login screen against the stand-in server. */
public class LoginActivityTest extends AppTestCase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String uniqueMail() {
        return "login." + System.nanoTime() + "@example.org";
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static CharSequence errorOf(LoginActivity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    /**
     * Resolves the string first so the comparison follows the current language, then polls until
     * the latest toast has exactly that text.
     */
    private static void waitForToast(LoginActivity a, int res) {
        String text = a.getString(res);
        waitFor(() -> text.equals(latestToast()));
    }

    /** Fills the register form (terms left as they are) and sends it. */
    private static void register(LoginActivity a, String name, String lastName, String mail) {
        type(a, R.id.input_name, name);
        type(a, R.id.input_last_name, lastName);
        type(a, R.id.input_email, mail);
        type(a, R.id.input_company, "Laboratorio Central");
        a.findViewById(R.id.button_send).performClick();
    }

    /**
     * The login form's only field, password_input, takes the registered mail as the key.
     */
    private static void logIn(LoginActivity a, String key) {
        type(a, R.id.password_input, key);
        a.findViewById(R.id.button_acept).performClick();
    }

    @Test
    public void registersByMailOnceAndRefusesTheSameMailAgain() {
        LoginActivity a = open();
        String mail = uniqueMail();
        // Ticks the terms once. register() leaves the box as it is, so the second send also has
        // terms accepted and can fail only on the repeated mail.
        a.findViewById(R.id.check_terms).performClick();
        register(a, "Lucía", "Herrera", mail);
        waitForToast(a, R.string.success_mail_register);

        // Same mail again: the refusal comes back as a toast rather than as a field error.
        register(a, "Lucía", "Herrera", mail);
        waitForToast(a, R.string.mail_exist);
    }

    @Test
    public void registerFormRefusesEachMissingOrWrongFieldOnScreen() {
        LoginActivity a = open();
        // Each round fills one more field, so every send stops at the next check in order. The
        // name of a single space is expected to count as empty.
        register(a, " ", "", "");
        assertEquals(a.getString(R.string.error_empty_field), errorOf(a, R.id.input_name).toString());
        register(a, "Lucía", "", "");
        assertEquals(a.getString(R.string.error_empty_field), errorOf(a, R.id.input_last_name).toString());
        register(a, "Lucía", "Herrera", "");
        assertEquals(a.getString(R.string.error_empty_field), errorOf(a, R.id.input_email).toString());
        // A mail without an @ gets the malformed-mail error, not the empty-field one.
        register(a, "Lucía", "Herrera", "lucia.example.org");
        assertEquals(a.getString(R.string.error_malformed_mail), errorOf(a, R.id.input_email).toString());
        // Every text field is valid but terms were never ticked in this test, so the error is set
        // on the checkbox itself.
        register(a, "Lucía", "Herrera", uniqueMail());
        assertEquals(a.getString(R.string.error_check_terms), errorOf(a, R.id.check_terms).toString());
        // Nothing was sent: the loader the presenter shows first never appeared.
        assertEquals(View.GONE, a.findViewById(R.id.loading_register_mail).getVisibility());
    }

    @Test
    public void firstLoginAnswersThePollThenKeepsTheSession() {
        LoginActivity login = open();
        String mail = uniqueMail();
        login.findViewById(R.id.check_terms).performClick();
        register(login, "Tomás", "Ibarra", mail);
        waitForToast(login, R.string.success_mail_register);

        // A user with no poll answered is sent to FormActivity instead of home. The answer arrives
        // asynchronously, so the test polls for a started activity.
        logIn(login, mail);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent formIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), formIntent.getComponent().getClassName());

        // The form is built from the very intent login sent, so any extras it carries reach it.
        FormActivity form = Robolectric.buildActivity(FormActivity.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.city)).setText("Monterrey");
        ((Spinner) form.findViewById(R.id.participant_type)).setSelection(4);
        ((Spinner) form.findViewById(R.id.audiency_type)).setSelection(3);
        ((Spinner) form.findViewById(R.id.interest_area)).setSelection(2);
        // Sending sets the form's result. Robolectric does not deliver it back on its own, so
        // receiveResult hands login the result code and intent as onActivityResult would receive
        // them.
        form.findViewById(R.id.button_send).performClick();
        shadowOf(login).receiveResult(formIntent, shadowOf(form).getResultCode(),
                shadowOf(form).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class, nextStarted(login));

        // A new start of the app (fresh data sources) finds the session in SQLite.
        Repository.destroyInstance();
        LocalDataSource.destroyInstance();
        RemoteDataSource.destroyInstance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        assertEquals(HomeActivity.class, nextStarted(main));

        // The server kept the poll: the next log in goes home without the form.
        LoginActivity again = open();
        logIn(again, mail);
        waitFor(again::isFinishing);
        assertEquals(HomeActivity.class, nextStarted(again));
    }

    @Test
    public void loginShowsEachRefusal() {
        LoginActivity a = open();
        // An empty key is refused on screen with a field error, before any toast.
        logIn(a, "");
        assertEquals(a.getString(R.string.error_empty_field), errorOf(a, R.id.password_input).toString());

        // A well-formed mail that was never registered gets the unregistered toast.
        logIn(a, uniqueMail());
        waitForToast(a, R.string.unregister_error);

        // Blank to the server, which answers "error".
        logIn(a, "   ");
        waitForToast(a, R.string.access_data_error);
        // None of the three refusals starts another activity.
        assertNull(nextStarted(a));
    }
}
