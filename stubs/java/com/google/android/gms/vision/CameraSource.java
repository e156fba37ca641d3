// Stand-in for com.google.android.gms.vision.CameraSource (Google Play services Mobile Vision),
// which no registry here serves. The camera is a device: starting and stopping it do nothing, and
// frames reach the detector through BarcodeDetector.receiveFrame.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * A camera that shows nothing on the surface it is given.
 */
public class CameraSource {

    private CameraSource() {
    }

    public void start(SurfaceHolder surfaceHolder) throws IOException {
    }

    public void stop() {
    }

    public static class Builder {

        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource();
        }
    }
}
