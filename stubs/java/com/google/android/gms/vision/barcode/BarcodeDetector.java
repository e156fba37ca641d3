// Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector (Google Play services Mobile
// Vision), which no registry here serves. The barcode reader is a device: receiveFrame stands for
// a frame in which the reader decoded a code, and getLastBuilt gives the reader the app built last.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

/**
 * Hands each decoded value to the processor as one Barcode.
 */
public class BarcodeDetector extends Detector<Barcode> {

    private static BarcodeDetector lastBuilt;

    private BarcodeDetector() {
    }

    /**
     * The detector most recently built, or null before any.
     */
    public static BarcodeDetector getLastBuilt() {
        return lastBuilt;
    }

    /**
     * A frame in which the code with this value was read: the processor receives one Barcode whose
     * displayValue it is, on the calling thread.
     */
    public void receiveFrame(String displayValue) {
        Barcode barcode = new Barcode();
        barcode.displayValue = displayValue;
        SparseArray<Barcode> items = new SparseArray<>();
        items.append(0, barcode);
        receiveDetections(items);
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            lastBuilt = new BarcodeDetector();
            return lastBuilt;
        }
    }
}
