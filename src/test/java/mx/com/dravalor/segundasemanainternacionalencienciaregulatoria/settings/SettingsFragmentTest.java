/*
 * Drives the settings screen under Robolectric: one test opens it through the shared openScreen
 * helper, switches the language to English and back, and toggles notifications while in English.
 * Two private helpers reduce a screen to its title text and a first|last summary of the drawer
 * list, so the two languages can be compared by text alone.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

/** The language switch recreates the screen in English and back; notifications toggle. */
public class SettingsFragmentTest extends AppTestCase {

    @Test
    public void languageSwitchRecreatesTheScreenInTheOtherLanguage() {
        ActivityController<BaseActivity> controller = openScreen(11, R.string.title_configuration);
        BaseActivity spanish = controller.get();
        String spanishMenu = menu(spanish);

        // The switch recreates the activity, and that recreation is posted to the main looper, so
        // nothing changes until the looper is idled on the next line.
        spanish.findViewById(R.id.switch_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test relies on the controller holding the recreated activity here; the old instance
        // keeps its own views, so title(spanish) still reads the Spanish text.
        BaseActivity english = controller.get();
        assertEquals("en", LanguageHelper.getLocale());
        assertNotEquals(title(spanish), title(english));
        assertNotEquals(spanishMenu, menu(english));

        english.findViewById(R.id.switch_notifications).performClick();
        // The switch's tag records which drawable it shows, so the first click must turn
        // notifications on and the second turn them off again.
        assertEquals(R.drawable.switch_notifications_on,
                english.findViewById(R.id.switch_notifications).getTag());
        english.findViewById(R.id.switch_notifications).performClick();
        assertEquals(R.drawable.switch_notifications_off,
                english.findViewById(R.id.switch_notifications).getTag());

        english.findViewById(R.id.switch_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("es", LanguageHelper.getLocale());
        // Going back to Spanish must give exactly the text first captured, not just something
        // different from the English.
        assertEquals(title(spanish), title(controller.get()));
        assertEquals(spanishMenu, menu(controller.get()));
    }

    private static String title(BaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /** The drawer's first entry, general information, and its last shown one. */
    private static String menu(BaseActivity activity) {
        RecyclerView menu = activity.findViewById(R.id.item_list);
        // getChildAt counts only laid-out rows, so the second part is the last row shown rather
        // than the last adapter item; with no rows, getChildAt(0) is null and this throws.
        return ((TextView) menu.getChildAt(0).findViewById(R.id.menu_item)).getText() + "|"
                + ((TextView) menu.getChildAt(menu.getChildCount() - 1)
                .findViewById(R.id.menu_item)).getText();
    }
}
