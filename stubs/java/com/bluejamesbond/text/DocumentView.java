// Stand-in for com.bluejamesbond.text.DocumentView (a justified-text view library), which no
// registry here serves. It shows the text it is given as a plain TextView does, without
// justification.
package com.bluejamesbond.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the text set on it; layouts declare it by this class name.
 */
public class DocumentView extends TextView {

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
