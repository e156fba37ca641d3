/*
 * Tests the social network and help screens by clicking buttons and checking the intents that
 * Robolectric records instead of starting them. BUTTONS, WEB and IN_APPS are parallel arrays
 * matched by index, and assertViews walks them to check that each click gives a VIEW intent with
 * the expected address. The social test checks the web addresses first, then installs three app
 * packages and checks the in-app forms.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.social_networks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.AppTestCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.Terms;

/**
 * Each social button views its address, in the network's app where that is installed;
 * Help's privacy button opens the terms.
 */
public class SocialNetAndHelpTest extends AppTestCase {

    private static final int[] BUTTONS = {R.id.cofepris_fb, R.id.cofepris_tw, R.id.cofepris_ins,
            R.id.cofepris_web, R.id.coe_web, R.id.cnqfbm_fb, R.id.cnqfbm_tw, R.id.cnqfbm_web};
    private static final String[] WEB = {"https://www.facebook.com/COFEPRIS",
            "https://twitter.com/COFEPRIS", "https://www.instagram.com/cofepris/",
            "https://www.gob.mx/cofepris/",
            "https://www.gob.mx/cofepris/acciones-y-programas/centro-de-excelencia-en-ciencia-"
                    + "regulatoria-y-buenas-practicas-regulatorias-coe",
            "https://www.facebook.com/Colegio-Nacional-de-Qu%C3%ADmicos-Farmac%C3%A9uticos-"
                    + "Bi%C3%B3logos-de-M%C3%A9xico-AC-164183690323198/",
            "https://twitter.com/colegioQFBMex", "https://colegioqfb.org.mx/contenidos/portada.html"};
    /**
     * Entries 3, 4 and 7 reuse WEB because those buttons open websites and have no app form. Entry
     * 2 keeps an http scheme.
     */
    private static final String[] IN_APPS = {"fb://page/182686548465249",
            "twitter://user?user_id=194641267", "http://instagram.com/_u/cofepris", WEB[3], WEB[4],
            "fb://page/164183690323198", "twitter://user?user_id=191868610", WEB[7]};

    @Test
    public void socialButtonsViewTheirAddresses() {
        BaseActivity activity = openScreen(9, R.string.title_social_network).get();
        assertViews(activity, WEB);
        // Installed packages stay for the rest of the test, so the web addresses must be checked
        // before this loop.
        for (String app : new String[]{"com.facebook.katana", "com.twitter.android",
                "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        assertViews(activity, IN_APPS);
    }

    @Test
    public void helpPrivacyOpensTerms() {
        BaseActivity activity = openScreen(12, R.string.title_help).get();
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(Terms.class, nextStarted(activity));
    }

    private static void assertViews(BaseActivity activity, String[] addresses) {
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The whole URI is compared as a string, so the percent escapes must match exactly.
            assertEquals(addresses[i], view.getDataString());
        }
    }
}
