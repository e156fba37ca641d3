// Stand-in for com.google.android.gms.vision.barcode.Barcode (Google Play services Mobile Vision),
// which no registry here serves: one decoded code.
package com.google.android.gms.vision.barcode;

/**
 * A decoded code and the value it holds.
 */
public class Barcode {

    public static final int ALL_FORMATS = 0;

    public String displayValue;
}
