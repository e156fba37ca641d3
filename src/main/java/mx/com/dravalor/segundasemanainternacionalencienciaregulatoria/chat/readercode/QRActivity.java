/*
 * Reads a barcode with the camera and returns its text to the caller. onCreate finds the
 * SurfaceView, and initQR builds a detector that accepts all barcode formats plus a camera source
 * that feeds it. The preview starts when the surface is created if camera permission is already
 * held. Otherwise the app asks for it, and onRequestPermissionsResult starts the preview once it
 * is granted. The detector's processor takes the first detected item, returns its displayValue in
 * the "code" extra with RESULT_OK, and finishes the activity.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.readercode;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

/**
 * Clas que define las acciones de el lector qr
 */

public class QRActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult compares against this code to tell the camera request apart from
     * any other request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private CameraSource cameraSource;
    private SurfaceView cameraView;
    /**
     * Empty until a detection arrives, then holds the last decoded value.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        cameraView = findViewById(R.id.camera_view);

        initQR();
    }

    /**
     * With the camera allowed, the preview starts on the surface that is already there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant entry is checked because the request asks for a single permission.
        // A denial or an empty result leaves the preview stopped and shows nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(cameraView.getHolder());
            } catch (IOException e) {
                Print.e("CAMERA SOURCE", e.getMessage(), e.getCause());
            }
        }
    }


    /**
     * Inicializar el lector QR
     */
    public void initQR() {
        // ALL_FORMATS makes the detector accept any barcode type, not only QR codes, so the
        // returned text can also come from a linear barcode.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();

        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (ActivityCompat.checkSelfPermission(QRActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        cameraSource.start(cameraView.getHolder());
                    } catch (IOException e) {
                        Print.e("CAMERA SOURCE", e.getMessage(), e.getCause());
                    }
                } else {
                    // Runtime permission requests exist only from API 23 (M); the answer comes to
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when the surface goes away. If the surface is created again,
                // surfaceCreated restarts it.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> qrCode = detections.getDetectedItems();
                if (qrCode.size() > 0) {
                    // When several codes are in view, only the item at index 0 of the SparseArray
                    // is used. Which code that is depends on the keys the detector assigned.
                    token = qrCode.valueAt(0).displayValue;
                    Print.i("token", token);
                    // The caller gets the decoded text under the "code" key.
                    Intent result = new Intent();
                    result.putExtra("code", token);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
    }
}
