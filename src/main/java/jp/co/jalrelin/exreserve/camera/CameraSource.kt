/*
 * Opens the device's default back camera, picks the supported preview size nearest the requested
 * one, and feeds every NV21 preview frame to a vision Detector. The Builder collects the focus
 * mode and size. start and stop are synchronized on the instance, so only one thread at a time
 * opens or releases the camera, and release stops the camera before freeing the detector.
 */
package jp.co.jalrelin.exreserve.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.Size
import android.view.SurfaceHolder
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Runs the back camera's preview and hands each preview frame to the detector.
 */
@Suppress("DEPRECATION")
class CameraSource private constructor(
    private val detector: Detector<*>,
    private val focusMode: String?,
    private val requestedPreviewSize: Size
) {
    private var camera: Camera? = null

    var previewSize: Size? = null
        private set

    val cameraFacing: Int = Camera.CameraInfo.CAMERA_FACING_BACK

    class Builder(context: Context, private val detector: Detector<*>) {
        private var focusMode: String? = null
        private var previewSize = defaultPreviewSize()

        fun setFocusMode(mode: String) = apply { focusMode = mode }

        fun setRequestedPreviewSize(size: Size) = apply { previewSize = size }

        fun build() = CameraSource(detector, focusMode, previewSize)
    }

    companion object {
        fun defaultPreviewSize() = Size(1024, 768)
    }

    /** Opens the camera and starts its preview on [holder]. */
    @Synchronized
    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        // A second start while the camera is running does nothing, and the new holder is ignored.
        if (camera != null) return this
        // Camera.open returns null when the device has no back camera, and that case becomes an
        // IOException.
        val opened = Camera.open() ?: throw IOException("No camera")
        val parameters = opened.parameters
        // Picks the size with the smallest summed width and height difference. For a 1024x768
        // request, 1280x720 scores 304 and 800x600 scores 392, so 1280x720 wins; an empty list
        // falls back to the requested size.
        val size = parameters.supportedPreviewSizes.orEmpty()
            .minByOrNull { Math.abs(it.width - requestedPreviewSize.width) + Math.abs(it.height - requestedPreviewSize.height) }
            ?.let { Size(it.width, it.height) } ?: requestedPreviewSize
        parameters.setPreviewSize(size.width, size.height)
        parameters.previewFormat = ImageFormat.NV21
        if (focusMode != null && parameters.supportedFocusModes.orEmpty().contains(focusMode)) {
            parameters.focusMode = focusMode
        }
        opened.parameters = parameters
        opened.setPreviewCallback { data, _ ->
            if (data != null) {
                detector.receiveFrame(
                    Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                        .build()
                )
            }
        }
        opened.setPreviewDisplay(holder)
        opened.startPreview()
        previewSize = size
        camera = opened
        return this
    }

    @Synchronized
    fun stop() {
        camera?.let {
            it.stopPreview()
            // The callback is cleared before release so that no further frames reach the detector.
            it.setPreviewCallback(null)
            it.release()
        }
        camera = null
    }

    /** Stops the camera and frees the detector. */
    fun release() {
        stop()
        detector.release()
    }
}
