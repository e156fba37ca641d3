/*
 * Drives MainActivity under Robolectric to check three things on the start screen: which activity
 * each button starts, that a language flag changes the button texts once the activity is rebuilt,
 * and that a stored session sends the user home without a tap. Every test builds its own activity.
 * launch() gives the activity the launcher's MAIN/LAUNCHER intent. The session test has to save
 * the session before launching so the activity finds it when it starts.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.LoginActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;

/** The start screen as the launcher opens it. */
public class MainActivityTest extends AppTestCase {

    /**
     * Builds the activity with the same action and category the launcher sends. setup() then takes
     * it through create, start and resume, so its views and click listeners exist before any
     * click.
     */
    private MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    @Config(qualifiers = "en")
    public void buttonsOpenLoginAndHome() {
        MainActivity activity = launch();
        // On an English device the first start is Spanish throughout, header included.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The header is found by position as the first child of the layout's root frame, so
        // reordering that frame's children changes what this check reads.
        assertEquals("Semana Internacional en Ciencia Regulatoria", ((TextView) frame.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.button_login).performClick();
        assertEquals(LoginActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());

        // Starting login finishes the start screen, so the second button is checked on a new
        // activity instead of the finishing one.
        activity = launch();
        activity.findViewById(R.id.button_unregister).performClick();
        assertEquals(HomeActivity.class, nextStarted(activity));
    }

    @Test
    public void flagsSwitchTheLanguage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Button login = controller.get().findViewById(R.id.button_login);
        String spanish = login.getText().toString();

        controller.get().findViewById(R.id.languaje_en).performClick();
        // recreate() destroys and rebuilds the activity, so the new button takes its text from the
        // language the flag chose.
        controller.recreate();
        String english = ((Button) controller.get().findViewById(R.id.button_login)).getText().toString();
        // Only checks that the text changed, so the check holds whatever the English wording is.
        assertTrue(!spanish.equals(english));

        controller.get().findViewById(R.id.languaje_es).performClick();
        controller.recreate();
        assertEquals(spanish, ((Button) controller.get().findViewById(R.id.button_login)).getText().toString());
    }

    @Test
    public void savedSessionGoesHomeByItself() {
        // The session is saved through the same LocalDataSource singleton before launch, so the
        // activity can find it during its own start.
        LocalDataSource.getInstance(RuntimeEnvironment.getApplication())
                .saveSession(new SessionUser("ok", "7", "1", "ana@example.com", 1));
        final MainActivity activity = launch();
        // The move home happens after setup() returns, so the test polls until the activity is
        // finishing before reading the started intent.
        waitFor(() -> activity.isFinishing());
        assertEquals(HomeActivity.class, nextStarted(activity));
    }
}
