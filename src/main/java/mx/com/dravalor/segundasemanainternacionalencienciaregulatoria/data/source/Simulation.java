/*
 * Serves canned responses for simulated server calls: simulationRequest looks a key up in the
 * "simulation.properties" asset and returns its value, or a fixed error JSON string when the file
 * or key cannot be used. delay pauses the calling thread for a fixed time, and serverLog writes
 * the request key, endpoint and values to the verbose log without sending anything. One instance
 * built on the application context is shared through getInstance until destroyInstance.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class Simulation {

    private static final String TAG = "Simulation";
    private final Context context;
    private static Simulation INSTANCE;
    private static final String ISO = "ISO-8859-1";
    private static final String UTF8 = "UTF-8";

    private Simulation(Context context) {
        this.context = context;
    }

    public static Simulation getInstance(Context context) {
        if (INSTANCE == null) {
            // Keeps the application context, so the shared instance does not hold on to whatever
            // context the first caller passed.
            INSTANCE = new Simulation(context.getApplicationContext());
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public String simulationRequest(String encoded) {
        Properties properties = new Properties();
        AssetManager assetManager = context.getAssets();
        InputStream inputStream;
        try {
            // The asset file is opened and parsed again on every call; nothing is cached between
            // calls.
            inputStream = assetManager.open("simulation.properties");
            if (inputStream != null) {
                properties.load(inputStream);
                inputStream.close();
            }
            // A missing key yields null. parseResponse passes that null back, and the check below
            // sends control to the fallback error string.
            String response = properties.getProperty(encoded);
            response = parseResponse(response);
            if (response == null) {
                throw new IOException();
            }
            Print.i(TAG, "server sync with response = [" + response + "]");
            return response;
        } catch (IOException e) {
            Print.e(TAG, "simulationRequest: " + e.getMessage(), e.getCause());
        }
        return "{'status':'error in synchronization','message':'no load'}";
    }

    /**
     * Properties.load reads its stream as ISO-8859-1, so turning the value back into those bytes
     * and decoding them as UTF-8 recovers text stored in UTF-8. A null input is logged and
     * returned unchanged.
     */
    private String parseResponse(String response) {
        try {
            response = new String(response.getBytes(ISO), UTF8);
        } catch (UnsupportedEncodingException | NullPointerException e) {
            Print.e(TAG, "parseResponse: " + e.getMessage(), e.getCause());
        }
        return response;
    }

    public boolean isMock() {
        return "mock".equals("full");
    }

    public void delay() {
        try {
            Print.d(TAG, "Simulation request");
            // Fixed 400 ms pause on the calling thread. If interrupted, the pause ends early and
            // the thread keeps its interrupt.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            Print.e(TAG, e.toString(), e.getCause());
            Thread.currentThread().interrupt();
        }
    }

    public void serverLog(String encoded, String tag, String values) {
        // Only logs the key, the endpoint path built from the tag, and the request values at
        // verbose level; no request is made.
        Print.v("REQUEST", "simulationRequest with key = [" + encoded + "]");
        Print.v("REQUEST", "https://www.backend.example/service/" + tag);
        Print.v("REQUEST", String.format("request values = [ %s ]", values));
    }
}
