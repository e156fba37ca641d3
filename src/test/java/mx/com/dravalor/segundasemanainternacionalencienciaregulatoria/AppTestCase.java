package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.Callable;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.remote.RemoteDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

/**
 * Base of the app's Robolectric tests: each test starts with fresh data sources (Robolectric gives
 * each test a new application and database), Picasso's provider and Spanish, and can wait for
 * answers that come from worker threads or the stand-in server and are then posted to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetSingletons() {
        Repository.destroyInstance();
        LocalDataSource.destroyInstance();
        RemoteDataSource.destroyInstance();
        LanguageHelper.locale = "es";
        // Android starts the manifest's providers with the app; Robolectric only on request.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Class<?> nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
