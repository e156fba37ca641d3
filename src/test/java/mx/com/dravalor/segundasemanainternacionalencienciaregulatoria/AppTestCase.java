package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.remote.RemoteDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model.PanelItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;

/**
 * Base of the app's Robolectric tests: each test starts with fresh data sources (Robolectric gives
 * each test a new application and database) and Spanish, and can wait for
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
    }

    /** Picasso's singleton outlives the test's application; the next application sets its own. */
    @After
    public void dropPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds. The app's clock
     * moves on with the time waited, so delayed work (such as Picasso's batched results) runs too.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens BaseActivity on a screen (1 to 13), as a home panel or a drawer entry does. */
    protected static ActivityController<BaseActivity> openScreen(int position, int title) {
        Intent intent = new Intent().putExtra("panel_item", new PanelItem(position, R.drawable.ic_menu, title));
        return Robolectric.buildActivity(BaseActivity.class, intent).setup();
    }

    /** The stand-in server's answer to a form POST (a GET when form is null), or "" when not 200. */
    protected static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.URL_SERVICE + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) return "";
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** From now on this test's requests to the service go to a port where no server answers. */
    protected static void serverDown() {
        try {
            Field service = RemoteDataSource.class.getDeclaredField("service");
            service.setAccessible(true);
            service.set(RemoteDataSource.getInstance(RuntimeEnvironment.getApplication()), new Retrofit.Builder()
                    .baseUrl("http://localhost:9/").addConverterFactory(GsonConverterFactory.create())
                    .build().create(service.getType()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user of a name no one else has on the server and returns its log-in answer. */
    protected static SessionUser newUser(String prefix) {
        String name = prefix + System.nanoTime();
        String mail = name.toLowerCase() + "@example.com";
        post("POST/?source1=usuario&source2=registro",
                "source1=" + mail + "&source2=&source3=1&source4=" + name + "&source5=Prueba&source6=Lab+" + name);
        return new Gson().fromJson(post("GET/?source1=validacion&source2=login", "source1=" + mail), SessionUser.class);
    }

    /** A new user, kept as the app's session the way Repository.attemptLogin keeps it. */
    protected static SessionUser newSession(String prefix) {
        SessionUser user = newUser(prefix);
        LocalDataSource.getInstance(RuntimeEnvironment.getApplication()).saveSession(user);
        return user;
    }

    /** Waits until Picasso has put a picture it loaded into the view (not a placeholder); it. */
    protected static Drawable picture(ImageView view) {
        waitFor(() -> view.getDrawable() != null
                && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        return view.getDrawable();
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
