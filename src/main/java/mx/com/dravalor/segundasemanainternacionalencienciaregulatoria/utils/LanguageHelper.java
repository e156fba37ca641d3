/*
 * Holds the current language code in a static field and stores it in the private "shared_ssi"
 * preferences under "locale". It also applies that code to a Resources configuration and to the
 * JVM default Locale. checkLocale only loads or seeds the stored value. The setLocale overloads
 * save and apply a new code, and the Activity one also recreates the screen.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageHelper {
    /**
     * Stays "es" until checkLocale reads a stored code or a setLocale call replaces it.
     */
    public static String locale = "es";

    public static void setLocale(Resources resources, String newLocale) {
        locale = newLocale;
        SharedPreferences.Editor editor = App.getContext().getSharedPreferences("shared_ssi", Context.MODE_PRIVATE).edit();
        editor.putString("locale", locale);
        // apply saves asynchronously: the field changes at once, the disk copy a little later.
        editor.apply();
        Locale myLocale = new Locale(locale);
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = myLocale;
        resources.updateConfiguration(conf, dm);
        Locale.setDefault(myLocale);
    }

    public static void setLocale(Activity activity, String newLocale) {
        Resources resources = activity.getResources();
        locale = newLocale;
        SharedPreferences.Editor editor = App.getContext().getSharedPreferences("shared_ssi", Context.MODE_PRIVATE).edit();
        editor.putString("locale", locale);
        editor.apply();
        Locale myLocale = new Locale(locale);
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = myLocale;
        resources.updateConfiguration(conf, dm);
        Locale.setDefault(myLocale);
        // Recreating makes the activity reload its views and strings under the new configuration.
        activity.recreate();
    }

    public static String getLocale() {
        return locale;
    }

    public static void checkLocale() {
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences("shared_ssi", Context.MODE_PRIVATE);
        String storedLocale = sharedPreferences.getString("locale", "");
        if (storedLocale.isEmpty()) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("locale", locale);
            editor.apply();
        } else {
            // Only the field is updated; call setLocale to apply the code to resources.
            locale = storedLocale;
        }
    }
}
