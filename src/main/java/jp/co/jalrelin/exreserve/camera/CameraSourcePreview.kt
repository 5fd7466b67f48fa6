/*
 * Hosts a SurfaceView that fills this view and starts a CameraSource on it once two conditions
 * hold: start has been called and the surface exists. start and the surface callback each set
 * their own flag and then call startIfReady, so the camera starts on whichever of the two events
 * comes second. After starting, it passes the preview size and camera facing to the overlay.
 * release drops the stored source, so a later surfaceCreated starts nothing until start supplies a
 * source again.
 */
package jp.co.jalrelin.exreserve.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import java.io.IOException

/**
 * Shows the camera preview of a [CameraSource] and tells the overlay the preview's size.
 */
class CameraSourcePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val surfaceView = SurfaceView(context)
    private var startRequested = false
    private var surfaceAvailable = false
    private var cameraSource: CameraSource? = null
    private var overlay: GraphicOverlay<*>? = null

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    // An IOException from a start triggered by surface creation is printed here
                    // and not rethrown.
                    startIfReady()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // This only clears the flag. A start requested afterwards waits for the next
                // surfaceCreated.
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource, overlay: GraphicOverlay<*>) {
        this.cameraSource = cameraSource
        this.overlay = overlay
        startRequested = true
        startIfReady()
    }

    fun stop() {
        cameraSource?.stop()
    }

    fun release() {
        cameraSource?.release()
        cameraSource = null
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        val source = cameraSource ?: return
        // Because startIfReady clears startRequested, a recreated surface does not start a source
        // that is already running.
        if (!startRequested || !surfaceAvailable) return
        source.start(surfaceView.holder)
        // For example, a 1280x720 preview reaches the overlay as width 720 and height 1280.
        source.previewSize?.let { size ->
            // The preview is shown in portrait, so its width and height are swapped.
            overlay?.setPreviewParams(size.height, size.width, source.cameraFacing)
            overlay?.resetState()
        }
        // This is cleared even when previewSize is null, so one start call starts the source at
        // most once.
        startRequested = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Coordinates are relative to this view, so bounds 100..1180 give a surface from 0 to 1080
        // wide.
        surfaceView.layout(0, 0, right - left, bottom - top)
    }
}
