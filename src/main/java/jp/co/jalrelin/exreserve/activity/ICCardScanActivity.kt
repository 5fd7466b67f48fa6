/*
 * Runs a camera preview through a text recognizer and returns a scanned code to the calling
 * screen. Each recognized block, and its last line when it has several, is formatted and tallied
 * in codeCounts. Once some code has been counted at least twice and a freshly read text of valid
 * length lies inside the overlay frame, the most-counted code is handed to the overlay and the
 * camera stops. When the overlay's animation finishes, its callback sets the code, without spaces,
 * as the result extra under getResultKey() and closes the activity. Camera permission and Play
 * services are checked in both onCreate and onResume, and the activity finishes if either is
 * missing.
 */
package jp.co.jalrelin.exreserve.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.text.Line
import com.google.android.gms.vision.text.Text
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import java.io.IOException
import jp.co.jalrelin.exreserve.camera.CameraSource
import jp.co.jalrelin.exreserve.camera.CameraSourcePreview
import jp.co.jalrelin.exreserve.camera.GraphicOverlay
import jp.co.jalrelin.exreserve.camera.OcrDetectorProcessor
import jp.co.jalrelin.exreserve.camera.OcrGraphic
import jp.co.jalrelin.exreserve.camera.Utils
import jp.co.jalrelin.exreserve.databinding.ActivityScanIcBinding
import jp.co.jalrelin.exreserve.exride.R

class ICCardScanActivity : BaseActivity() {

    companion object {
        private val resultKey = "RESULT_SCAN_CODE"

        fun createIntent(context: Context): Intent =
            Intent(context, ICCardScanActivity::class.java)

        fun getResultKey(): String {
            return resultKey
        }
    }

    private lateinit var binding: ActivityScanIcBinding

    private var cameraSource: CameraSource? = null
    private var cameraSourcePreview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay<OcrGraphic>? = null
    /**
     * Maps each formatted code to how many times it was read; cleared on every resume so reads
     * from an earlier session never count toward acceptance.
     */
    private val codeCounts = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScanIcBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Returns right after finish() so no toolbar, overlay callback or camera source is set up.
        if (!hasCameraPermission() || !isPlayServicesAvailable()) {
            finish()
            return
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.material_icons_arrow_back)
            title = getString(R.string.scan_camera)
        }

        cameraSourcePreview = binding.preview
        // If the bound view is not a GraphicOverlay this stays null, so no callback or processor
        // is attached and onResume never starts the preview.
        graphicOverlay = binding.graphicOverlay as? GraphicOverlay<OcrGraphic>

        // Runs after the overlay's animation ends; if the overlay holds no code the callback does
        // nothing, and spaces are stripped after formatting, so a formatted "AB 12" is returned as
        // "AB12".
        graphicOverlay?.setGraphicOverlayCallback(object : GraphicOverlay.GraphicOverlayCallback {
            override fun onFinishAnimCallback() {
                val code = graphicOverlay?.code ?: return
                val formatCode = Utils.formatCode(code)
                val resultCode = formatCode.replace(" ", "")

                graphicOverlay?.releaseDrawHandler()

                Intent().apply { putExtra(resultKey, resultCode) }.also { intent ->
                    this@ICCardScanActivity.setResult(RESULT_OK, intent)
                    this@ICCardScanActivity.finish()
                }
            }
        })

        setupCameraSource()
        setupScanHintView()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSourcePreview?.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping here pairs with the restart in onResume; the draw handler is released as well,
        // so a pending overlay animation cannot complete while paused.
        cameraSourcePreview?.stop()
        graphicOverlay?.releaseDrawHandler()
    }

    override fun onResume() {
        super.onResume()

        if (!hasCameraPermission() || !isPlayServicesAvailable()) {
            finish()
            return
        }

        // Resets the tally so the two-read threshold must be met again after each resume.
        codeCounts.clear()

        // If start throws, the source is released and nulled and the activity finishes; with a
        // null source nothing is started on later resumes.
        cameraSource?.let {
            try {
                graphicOverlay?.let { overlay ->
                    cameraSourcePreview?.start(it, overlay)
                }
            } catch (error: IOException) {
                error.printStackTrace()
                it.release()
                cameraSource = null
                finish()
            }
        }
    }

    private fun hasCameraPermission(): Boolean {
        val rc = checkSelfPermission(Manifest.permission.CAMERA)
        return rc == PackageManager.PERMISSION_GRANTED
    }

    private fun isPlayServicesAvailable(): Boolean {
        val googleApi = GoogleApiAvailability.getInstance()
        val code = googleApi.isGooglePlayServicesAvailable(this)
        return code == ConnectionResult.SUCCESS
    }

    /**
     * Returns the entry with the highest count, or null when the map is empty; on a tie, the
     * first-inserted code wins, because mutableMapOf keeps insertion order.
     */
    private fun findMostFrequentEntry() =
        codeCounts.entries.maxByOrNull { it.value }

    private fun setupCameraSource() {
        val textRecognizer = TextRecognizer.Builder(applicationContext).build()

        graphicOverlay?.let {
            textRecognizer.setProcessor(
                OcrDetectorProcessor(
                    it,
                    object : OcrDetectorProcessor.Callback {
                        // The whole block is tallied first; when it has more than one Line, its
                        // last line is tallied too, so a code alone on that line can still match
                        // the validity check.
                        override fun onTextBlock(textBlock: TextBlock) {
                            processText(textBlock)
                            val components = textBlock.components
                            if (components?.isNotEmpty() == true) {
                                val lineCount = components.count { it is Line }
                                if (lineCount > 1) {
                                    val component = components.findLast { it is Line }
                                    component?.let { line -> processText(line) }
                                }
                            }
                        }

                        // Accepts the most frequently read code once it was seen at least twice
                        // and the current text lies inside the frame; otherwise counts the read.
                        private fun processText(text: Text) {
                            val graphic = OcrGraphic(it, text)
                            val corner = it.cornerAroundFrame
                            val code = findMostFrequentEntry()
                            // The accepted value is the most-counted code, not necessarily the
                            // current text: after reads A, A, an in-frame read of valid length
                            // returns A.
                            if (code != null && code.value >= 2 && graphic.isInFrame(corner) && Utils.hasValidLength(text.value)) {
                                // Nothing is set or stopped while the overlay reports it is
                                // active.
                                if (it.isActive) return
                                val formatCode = code.key
                                runOnUiThread { showCode(it, formatCode) }
                                // Stopping the camera ends further reads; the result is delivered
                                // later by the overlay's finish callback.
                                cameraSource?.stop()
                            } else if (Utils.isValidTicketCode(text.value)) {
                                val formatCode = Utils.formatCode(text.value)
                                // Counts are keyed on the formatted form, so reads that format to
                                // the same code add to one entry.
                                codeCounts[formatCode] = codeCounts.getOrDefault(formatCode, 0) + 1
                            }
                        }

                        private fun showCode(graphicOverlay: GraphicOverlay<OcrGraphic>, code: String) {
                            graphicOverlay.setCode(code)
                        }
                    })
            )
        }

        // Built even when the overlay is null, in which case the recognizer has no processor
        // attached.
        cameraSource = CameraSource.Builder(applicationContext, textRecognizer)
            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
            .setRequestedPreviewSize(CameraSource.defaultPreviewSize())
            .build()
    }

    private fun setupScanHintView() {
        graphicOverlay?.let { overlay ->
            overlay.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Places the hint below the frame: with a frame 400 px high and a hint 60 px
                    // high, the top margin is 200 + 30 plus medium_padding.
                    val rect = GraphicOverlay.calculateFrameRect(overlay.width.toFloat(), overlay.height.toFloat())
                    val top = rect.height() / 2 + binding.scanHintView.measuredHeight / 2
                    val margin = resources.getDimensionPixelSize(R.dimen.medium_padding)
                    val scanHintLayoutParams = binding.scanHintView.layoutParams as ViewGroup.MarginLayoutParams
                    scanHintLayoutParams.setMargins(0, top + margin, 0, 0)
                    binding.scanHintView.layoutParams = scanHintLayoutParams

                    // Removed after the first layout, so the margin is computed once, from the
                    // first measured sizes.
                    overlay.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // setFallbackLineSpacing exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.scanHintView.apply { setFallbackLineSpacing(false) }
        }
    }
}
