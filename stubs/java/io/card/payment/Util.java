// Stand-in for the card.io fork's io.card.payment.Util: camera hardware check and memory log.
package io.card.payment;

import android.hardware.Camera;
import android.os.Debug;
import android.util.Log;

public class Util {
    private static final String TAG = "card.io";

    /** Whether the device has a camera; throws CameraUnavailableException when the camera service fails. */
    @SuppressWarnings("deprecation")
    public static boolean hardwareSupported() {
        try {
            return Camera.getNumberOfCameras() > 0;
        } catch (RuntimeException e) {
            throw new CameraUnavailableException(e);
        }
    }

    public static void logNativeMemoryStats() {
        Log.d(TAG, "Native memory stats: (size/allocated/free) " + Debug.getNativeHeapSize() + "/"
                + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapFreeSize());
    }
}
