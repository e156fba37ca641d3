// Stand-in for com.google.android.gms.vision.Detector (Google Play services Mobile Vision), which no
// registry here serves. The camera and its barcode reader are a device: this keeps the processor
// the app registers and hands it what the detector finds.
package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Passes each set of detected items to the registered processor.
 */
public class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /**
     * Hands the items to the processor, if one is registered.
     */
    protected void receiveDetections(SparseArray<T> items) {
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {

        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
