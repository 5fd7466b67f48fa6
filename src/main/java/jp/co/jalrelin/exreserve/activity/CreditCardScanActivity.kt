/*
 * Shows a camera screen that scans a payment card with the io.card.payment scanner and returns
 * what it read to the caller. onCreate checks camera permission, wires up the Preview and
 * OverlayView, and builds a portrait CardScanner only if the processor and hardware checks pass;
 * any failure sets cameraFailed, which onResume turns into an immediate finish. onResume resumes
 * scanning on the preview surface, and the scanner then calls back into this class: onFirstFrame
 * sizes the guide rectangle, onEdgeUpdate forwards edge info, and onCardDetected pauses scanning
 * and hands a predicted card to the overlay. When the overlay's callback fires,
 * handleOverlayComplete stops the overlay and finishWithResult returns the overlay's card, if any,
 * under scanResultExtra.
 */
package jp.co.jalrelin.exreserve.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast

import io.card.payment.CameraUnavailableException
import io.card.payment.CardScanner
import io.card.payment.CreditCard
import io.card.payment.DetectionInfo
import io.card.payment.OverlayView
import io.card.payment.Preview
import io.card.payment.Util

import jp.co.jalrelin.exreserve.camera.GraphicOverlay
import jp.co.jalrelin.exreserve.databinding.ActivityCardioBinding
import jp.co.jalrelin.exreserve.exride.R

import timber.log.Timber

class CreditCardScanActivity : BaseActivity(), CardScanner.CardScannerListener {

    private lateinit var binding: ActivityCardioBinding

    private var overlayView: OverlayView? = null
    private var preview: Preview? = null
    /**
     * Guide frame in the coordinates of the preview's parent, set by updateGuideRect and pushed to
     * the overlay.
     */
    private var guideRect: Rect? = null
    private var cardScanner: CardScanner? = null
    /**
     * Cleared on every resumeScanning and set in onCardDetected; finishWithResult reads the card
     * from the overlay, not from this field.
     */
    private var creditCard: CreditCard? = null
    /**
     * Set by the processor check, the hardware check or any startup exception, and never reset
     * here, so onResume then finishes with RESULT_OK and no card extra.
     */
    private var cameraFailed: Boolean = false
    /**
     * Only restored from saved state in this class; while true, onResume skips the whole scanning
     * block.
     */
    private var waitingForPermission: Boolean = false
    /**
     * Every assignment in this class sets it to portraitOrientation (1).
     */
    private var orientation = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardioBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // Without camera permission the activity closes before any scanner setup; nothing here
        // requests the permission.
        if (!hasCameraPermission()) {
            finish()
            return
        }

        // Paired with the decrement in onDestroy.
        instanceCount += 1
        if (instanceCount != 1) {
            Timber.i("INTERNAL WARNING: There are $instanceCount (not 1) CreditCardScanActivity allocations!")
        }

        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = this.getString(R.string.scan_camera)
        }
        if (savedInstanceState != null) {
            waitingForPermission = savedInstanceState.getBoolean(waitingForPermissionKey)
        }

        // camera preview and the overlay drawn on top of it
        preview = findViewById<View>(R.id.preview) as Preview

        overlayView = findViewById<View>(R.id.overlay_view) as OverlayView

        // Set up Scan Hint
        setupScanHintView()

        // An unsupported processor skips scanner construction entirely, leaving cardScanner null
        // and cameraFailed true.
        if (!CardScanner.processorSupported()) {
            Timber.i("Processor not Supported. Skipping camera.")
            cameraFailed = true
        } else {
            // Any exception from the hardware check or scanner startup marks the camera as failed
            // instead of crashing onCreate.
            try {
                checkHardwareSupport()
                startScannerIfAvailable()
            } catch (e: Exception) {
                handleScanError(e)
            }
        }
    }

    /**
     * Only start the scanner if hardware is available
     */
    private fun startScannerIfAvailable() {
        // checkHardwareSupport may already have set cameraFailed, in which case no CardScanner is
        // built.
        if (!cameraFailed) {
            startScanner()
        }
    }

    /**
     * Check for hardware support. If it is missing or the camera is unavailable, the camera is marked as failed.
     */
    private fun checkHardwareSupport() {
        try {
            if (!Util.hardwareSupported()) {
                Timber.w(": error")
                cameraFailed = true
            }
        } catch (e: CameraUnavailableException) {
            Timber.e(e, ": Error")

            val toast = Toast.makeText(this, "Error", Toast.LENGTH_LONG)
            // With Gravity.CENTER a negative y offset moves the toast up, here 75 px above centre.
            toast.setGravity(Gravity.CENTER, 0, toastYOffset)
            toast.show()

            cameraFailed = true
        }
    }

    /**
     * Check whether the activity has permission to access the device camera.
     */
    private fun hasCameraPermission(): Boolean {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Handle any scanner error
     */
    private fun handleScanError(e: Exception) {
        Timber.e(e, "Unknown exception, please post the stack trace as a GitHub issue")

        val toast = Toast.makeText(this, "Error", Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, toastYOffset)
        toast.show()

        cameraFailed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated activity keeps skipping the scanning block in onResume.
        outState.putBoolean(waitingForPermissionKey, waitingForPermission)
    }

    /**
     * Exit this activity and return the result
     */
    private fun finishWithResult() {
        val overlay = overlayView

        val returnIntent = Intent()
        // When no card was recognised, the Intent carries no extra but the result is still
        // RESULT_OK.
        if (overlay != null && overlay.hasCreditCard()) {
            returnIntent.putExtra(scanResultExtra, overlay.creditCard)
        }

        setResultAndFinish(Activity.RESULT_OK, returnIntent)
    }

    override fun onDestroy() {
        overlayView = null
        instanceCount -= 1

        // endScanning runs only here; onPause just pauses, so the scanner survives pause/resume
        // cycles.
        if (cardScanner != null) {
            cardScanner!!.endScanning()
            cardScanner = null
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (!hasCameraPermission()) {
            finish()
            return
        }

        // A camera failure recorded in onCreate is acted on here, so the activity finishes on its
        // first resume.
        if (!waitingForPermission) {
            if (cameraFailed) {
                finishWithResult()
                return
            }

            Util.logNativeMemoryStats()

            // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view
            // while the card is on screen; FLAG_KEEP_SCREEN_ON keeps the display on while the user
            // aims the camera.
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

            // This is reached only when cameraFailed is false, meaning startScanner completed and
            // cardScanner is non-null; a false return means the camera could not be opened.
            val success = resumeScanning()
            if (!success) {
                Timber.d("Could not connect to camera.")
                showError("Error")
                finishWithResult()
            }
        }

        // Runs even while waiting for permission, so a stale highlight is never shown after
        // returning.
        overlayView?.clear()
    }

    override fun onPause() {
        super.onPause()

        cardScanner?.pauseScanning()

        overlayView?.stop()
    }

    /**
     * Called by the scanner with the first camera frame
     */
    override fun onFirstFrame(orientation: Int) {
        // camera background area
        preview?.let {
            it.surfaceView?.let {
                // The surface view's left/top/right/bottom are relative to its parent, so the
                // overlay gets the preview area in the same coordinates as guideRect.
                overlayView?.cameraPreviewRect = Rect(it.left, it.top, it.right, it.bottom)
            }
        }

        // The activity always stays in portrait; the scanner's reported orientation is only
        // compared and logged.
        this.orientation = portraitOrientation
        updateGuideRect()

        if (orientation != this.orientation) {
            Timber.w("the orientation of the scanner doesn't match the orientation of the activity")
        }

        // An empty DetectionInfo resets the overlay's edge display before real detections arrive.
        onEdgeUpdate(DetectionInfo())
    }

    /**
     * set the guide rect based on the new orientation
     */
    private fun updateGuideRect() {
        val surfaceHolder = preview?.surfaceView
        if (surfaceHolder == null) {
            Timber.w("surface view is null.. recovering... rotation might be weird.")
            return
        }

        // calculateFrameRect works in the surface's own size, so the offsets below shift it into
        // parent coordinates; for example, a surface at top 100 with a frame top of 50 gives a
        // guide top of 150.
        guideRect = GraphicOverlay.calculateFrameRect(surfaceHolder.width.toFloat(), surfaceHolder.height.toFloat())
        guideRect?.let {
            it.top += surfaceHolder.top
            it.bottom += surfaceHolder.top
            it.left += surfaceHolder.left
            it.right += surfaceHolder.left
        }

        overlayView?.guideRect = guideRect
    }

    /**
     * update the edges on the overlay view
     */
    override fun onEdgeUpdate(dInfo: DetectionInfo) {
        overlayView?.detectionInfo = dInfo
    }

    /**
     * When the camera controller detects a card, scanning is paused and,
     * if the card was predicted, it is shown highlighted on the overlay.
     */
    override fun onCardDetected(detectedBitmap: Bitmap, dInfo: DetectionInfo) {
        // Pausing stops further frames from being processed while the overlay highlights the
        // detected card.
        cardScanner?.pauseScanning()

        if (dInfo.predicted()) {
            creditCard = dInfo.creditCard()

            overlayView?.apply {
                // this@ selects the activity's card, because inside apply the bare name would
                // refer to the overlay's own creditCard.
                this.creditCard = this@CreditCardScanActivity.creditCard
                startHighlight()
            }
        }
    }

    /**
     * show an error to the user
     */
    private fun showError(error: String) {
        Timber.d("error display: $error")
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
    }

    /**
     * Starts/restarts the scanner on the surface holder
     */
    private fun resumeScanning(): Boolean {
        creditCard = null
        // Any card from an earlier scan is cleared first; the boolean from resumeScanning decides
        // whether onResume shows an error and finishes.
        return cardScanner!!.resumeScanning(preview!!.surfaceHolder)
    }

    /**
     * Instantiate the camera controller
     */
    private fun startScanner() {
        try {
            // Starts empty; onFirstFrame later replaces it with the sized frame.
            guideRect = Rect()
            orientation = portraitOrientation
            // Passing this as the listener routes onFirstFrame, onEdgeUpdate and onCardDetected
            // back to this activity.
            cardScanner = CardScanner(this, orientation, this)
            cardScanner!!.prepareScanner()
            setupOverlay()
        } catch (e: Exception) {
            handleScanError(e)
        }
    }

    /**
     * Setup the Overlay view with the appropriate visual elements
     */
    private fun setupOverlay() {
        overlayView?.let { o ->
            o.cornerRadiusSize = o.resources.getDimension(R.dimen.corner_radius_12dp)
            o.stroke = o.resources.getDimension(R.dimen.corner_radius_2dp)
            o.guideColor = Color.GREEN
            // Routed through the companion with the activity passed in explicitly, so completion
            // always ends in finishWithResult.
            o.setOverlayCallback {
                handleOverlayComplete(o, this@CreditCardScanActivity)
            }
            o.setOnTouchListener { _, event ->
                try {
                    // Masking strips the pointer-index bits, and ACTION_POINTER_DOWN masks to a
                    // different value, so only the first finger's touch triggers autofocus.
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        triggerAutoFocus()
                    }
                } catch (e: NullPointerException) {
                    Timber.v("NullPointerException caught in onTouchEvent method")
                }

                // Returning false leaves the touch unconsumed, so the overlay's other handling
                // still receives it.
                false
            }
        }
    }

    private fun setResultAndFinish(resultCode: Int, returnIntent: Intent) {
        setResult(resultCode, returnIntent)
        finish()
    }

    /**
     * Trigger the camera to Auto Focus
     */
    private fun triggerAutoFocus() {
        cardScanner?.run {
            this.triggerAutoFocus(true)
        }
    }

    /**
     * Setup Scan Hint View Layout Params
     */
    private fun setupScanHintView() {
        overlayView?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Get guide rect
                    val guideRect = GraphicOverlay.calculateFrameRect(it.width.toFloat(), it.height.toFloat())

                    // Half the hint's height plus half the guide frame's height; for a 40 px hint
                    // and a 300 px frame, top is 20 + 150 = 170 px before the padding margin is
                    // added.
                    val top = binding.scanHintView.measuredHeight / 2 + guideRect.height() / 2
                    val margin = this@CreditCardScanActivity.resources.getDimensionPixelSize(R.dimen.medium_padding)

                    val layoutParams = binding.scanHintView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, top + margin, 0, 0)
                    binding.scanHintView.layoutParams = layoutParams
                    // The listener is removed after the first layout pass, so the margin is
                    // computed once from the first measured sizes.
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

            // Scan Hint View LineSpacing
            with(binding.scanHintView) {
                // setFallbackLineSpacing exists only from API 28, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setFallbackLineSpacing(false)
                }
            }
        }
    }

    companion object {
        private val tag = CreditCardScanActivity::class.java.simpleName

        private const val portraitOrientation = 1

        private const val landscapeOrientation = 2

        private const val maxAttempts = 15

        private const val waitingForPermissionKey = "io.card.payment.waitingForPermission"

        private const val scanResultExtra = "io.card.payment.scanResult"

        private const val toastYOffset = -75

        // track how many instances of this class are active as a development aid.
        // there should only be a maximum of one.
        private var instanceCount = 0

        /**
         * Callers use this key to read the scanned CreditCard from the result Intent.
         */
        fun getScanResultKey(): String {
            return scanResultExtra
        }

        /**
         * if the [OverlayView] reaches the completed state, we stop the overlay
         * and return the result to the calling activity
         */
        private fun handleOverlayComplete(
            o: OverlayView,
            activity: CreditCardScanActivity
        ) {
            // Without an overlay the callback is ignored and the activity stays open.
            if (o.overlay == null) {
                return
            }

            o.stop()
            activity.finishWithResult()
        }

        /**
         * Callers start this Intent for a result and read the card with getScanResultKey.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CreditCardScanActivity::class.java)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The Up button finishes without calling setResult, so the caller receives
            // RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
