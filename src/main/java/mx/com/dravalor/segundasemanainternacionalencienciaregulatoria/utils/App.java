/*
 * Application subclass holding process-wide helpers. Construction builds a Socket.IO client from
 * BuildConfig.URL_NODE, which getSocket hands out. onCreate then stores the application in a
 * static context and starts Crashlytics. When URL_PICTURES is set, it also installs a Picasso
 * singleton that rewrites image addresses. The remaining static methods are independent utilities:
 * an accordion show and hide animation, a connectivity check, fragment replacement in
 * frame_container, a runtime permission request, a file copy and Base64 PNG encoding.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import io.fabric.sdk.android.Fabric;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.View;
import android.view.animation.ScaleAnimation;

import io.socket.client.IO;
import io.socket.client.Socket;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.BuildConfig;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

/**
 * Application class.
 */
public class App extends MultiDexApplication {

    /**
     * Class tag.
     */
    private static final String TAG = "App";

    /**
     * Application base context.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    /**
     * One client for the whole process, created in the constructor and reached through the
     * Application instance via getSocket.
     */
    private Socket mSocket;

    /**
     * Runs before attachBaseContext and onCreate, so it relies only on BuildConfig values;
     * IO.socket creates the client without connecting, and this class makes no connect call.
     */
    public App() {
        super();
        try {
            IO.Options options = new IO.Options();
            // A 10000 ms connection timeout; reconnection is on with Integer.MAX_VALUE attempts,
            // and forceNew gives this client its own Manager, overriding multiplex.
            options.timeout = 10_000;
            options.reconnection = true;
            options.multiplex = true;
            options.forceNew = true;
            options.reconnectionAttempts = Integer.MAX_VALUE;
            mSocket = IO.socket(BuildConfig.URL_NODE, options);
        } catch (URISyntaxException e) {
            // A malformed URL_NODE makes construction of the Application throw, so the process
            // cannot start.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Until this line runs, getContext returns null.
        setContext(this);

        // debuggable(true) turns on Fabric debug logging regardless of build type.
        Fabric
                .with(new Fabric.Builder(this)
                        .kits(new Crashlytics())
                        .debuggable(true)
                        .build());

        // With the server setting, every picture loads from that server, by the path and query
        // of the address its caller gives.
        if (BuildConfig.URL_PICTURES != null) {
            // Picasso throws IllegalStateException from setSingletonInstance once a singleton
            // exists, so this has to run before any other code obtains the shared Picasso
            // instance.
            final Uri server = Uri.parse(BuildConfig.URL_PICTURES);
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .requestTransformer(new Picasso.RequestTransformer() {
                        @Override
                        public Request transformRequest(Request request) {
                            // For example, a request with scheme http and authority a, when the
                            // server address has scheme https and authority b:8080, becomes https
                            // on b:8080 with the same path, query and fragment.
                            return request.buildUpon().setUri(request.uri.buildUpon()
                                    .scheme(server.getScheme())
                                    .encodedAuthority(server.getEncodedAuthority())
                                    .build()).build();
                        }
                    })
                    .build());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDexApplication installs multidex in its attachBaseContext, so the super call must
        // stay.
        super.attachBaseContext(base);
    }

    public static void setContext(Context context) {
        App.mContext = context;
    }

    public static Context getContext() {
        return App.mContext;
    }

    /**
     * Funcion para mostrar el contenido del view con una animacion
     * hacia abajo el texto donde se visualiza
     * parametro | Boton que acciona el menu
     * parametro | View que muestra el contenido del view
     *
     * @param button Boton que acciona la acci&oacute;n en caso de abrirse la informaci&oacute;n
     * @param resume Vista que optendr&aacute; la animaci&oacute;n para mostrar la informaci&oacute;n
     */
    public static void accordionAnimate(final View button, final View resume) {
        accordionAnimate(button, resume, -1);
    }

    /**
     * Funcion para mostrar el contenido del view con una animacion
     * hacia abajo el texto donde se visualiza
     * parametro | Boton que acciona el menu
     * parametro | View que muestra el contenido del view
     *
     * @param button Boton que acciona la acci&oacute;n en caso de abrirse la informaci&oacute;n
     * @param resume Vista que optendr&aacute; la animaci&oacute;n para mostrar la informaci&oacute;n
     */
    public static void accordionAnimate(final View button, final View resume, int drawableAnim) {
        int drawable;
        // drawableAnim is the button background set when the panel collapses; -1, the value the
        // two-argument form passes, selects button_information.
        if (drawableAnim != -1) {
            drawable = drawableAnim;
        } else {
            drawable = R.drawable.button_information;
        }

        // Collapse: Y scale from 1 to 0 with the pivot at the top edge (0 relative to self), so
        // the view folds upward over 500 ms; fillAfter keeps the flattened frame once it ends.
        ScaleAnimation scaleAnimateLower = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF,
                0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimateLower.setDuration(500);
        scaleAnimateLower.setFillAfter(true);

        // Expand: Y scale from 0 to 1 from the same top pivot, with no fill after because the view
        // ends at full size.
        ScaleAnimation scaleAnimateUp = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimateUp.setDuration(500);
        scaleAnimateUp.setFillAfter(false);

        if (resume.getVisibility() == View.VISIBLE) {
            resume.startAnimation(scaleAnimateLower);
            button.setBackgroundResource(drawable);
            // GONE is applied 350 ms after the collapse starts, while the 500 ms animation is
            // still running, so the freed space closes before the animation ends.
            resume.postOnAnimationDelayed(new Runnable() {
                @Override
                public void run() {
                    resume.setVisibility(View.GONE);
                }
            }, 350);
        } else {
            // The view is made VISIBLE before the expand starts, so it is laid out and drawn
            // during the animation; button_brown is the open-state background.
            resume.setVisibility(View.VISIBLE);
            resume.startAnimation(scaleAnimateUp);
            button.setBackgroundResource(R.drawable.button_brown);
        }
    }

    /**
     * Funcion para validar la conexion a internet.
     *
     * @param context
     * @return state of internet connection.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; a connection still being set up counts as online, because
        // isConnectedOrConnecting is used.
        return networkinfo != null && networkinfo.isConnectedOrConnecting();
    }

    /**
     * Replaces whatever fragment sits in frame_container without adding to the back stack; commit
     * is asynchronous and throws IllegalStateException after the activity has saved its state.
     */
    public static void navigateToView(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit();
    }

    public Socket getSocket() {
        return mSocket;
    }

    /**
     * Returns true only when no request is needed: below Android M, or when the permission is
     * already granted. Otherwise it requests the permission, or first shows an indefinite Snackbar
     * with stringId whose OK action requests it, and returns false; the outcome reaches the
     * activity's onRequestPermissionsResult under requestCode.
     */
    public static boolean mayRequestPermissions(final Activity activity, View view, final String permission, final int requestCode, int stringId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            Snackbar.make(view, stringId, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.M)
                        public void onClick(View v) {
                            activity.requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .show();
        } else {
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
        return false;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; FileOutputStream creates or truncates
     * dest. An IOException, including a missing src, goes to Print.e and gives false;
     * try-with-resources closes both streams either way.
     */
    public static boolean copy(File src, File dest) {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dest)) {

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException ex) {
            Print.e(TAG, ex.getMessage(), ex.getCause());
        }
        return false;
    }

    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value 70; NO_WRAP keeps the Base64 text
        // free of line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        return Base64.encodeToString(byteFormat, Base64.NO_WRAP);
    }


}
