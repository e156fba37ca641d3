// Stand-in for com.shashank.sony.fancytoastlib.FancyToast (a coloured toast library), which no
// registry here serves. It shows the text in a toast whose background says the type: green for
// SUCCESS, red for ERROR.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts coloured by their type.
 */
public class FancyToast {

    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    private FancyToast() {
    }

    /**
     * Builds a toast with the text on a background of the type's colour. androidIcon is accepted
     * and not used: the toast has no icon.
     */
    public static Toast makeText(Context context, CharSequence message, int duration, int type,
                                 boolean androidIcon) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 16, 32, 16);
        view.setBackgroundColor(type == ERROR ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.rgb(0x38, 0x8E, 0x3C));
        toast.setView(view);
        return toast;
    }
}
