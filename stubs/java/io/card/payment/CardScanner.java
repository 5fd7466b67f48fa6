// Stand-in for the card.io fork's io.card.payment.CardScanner: drives the camera; card recognition (native in card.io) is absent here.
package io.card.payment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class CardScanner {

    public interface CardScannerListener {
        void onFirstFrame(int orientation);

        void onEdgeUpdate(DetectionInfo detectionInfo);

        void onCardDetected(Bitmap detectedBitmap, DetectionInfo detectionInfo);
    }

    private final Activity activity;
    private final int orientation;
    private final CardScannerListener listener;
    private Camera camera;
    private boolean previewing;

    public CardScanner(Activity activity, int orientation, CardScannerListener listener) {
        this.activity = activity;
        this.orientation = orientation;
        this.listener = listener;
    }

    /**
     * Whether this device can recognise cards. card.io does that in a native library built for
     * Android ABIs; this stand-in has none, so no processor is supported.
     */
    public static boolean processorSupported() {
        return false;
    }

    /** Opens the camera. */
    public void prepareScanner() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new CameraUnavailableException(e);
            }
            if (camera == null) {
                throw new CameraUnavailableException();
            }
        }
    }

    /** Starts the preview on the holder; false when the camera cannot be used. */
    public boolean resumeScanning(SurfaceHolder holder) {
        if (camera == null || holder == null) {
            return false;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            return false;
        }
        // onFirstFrame fires when the preview starts, not when a frame arrives. No frame callback
        // is set, so unlike card.io, onEdgeUpdate and onCardDetected are never called.
        if (!previewing) {
            previewing = true;
            listener.onFirstFrame(orientation);
        }
        return true;
    }

    public void pauseScanning() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public void endScanning() {
        pauseScanning();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void triggerAutoFocus(boolean isManual) {
        if (camera != null && previewing) {
            camera.autoFocus(null);
        }
    }
}
