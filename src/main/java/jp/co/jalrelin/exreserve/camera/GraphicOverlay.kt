/*
 * Draws a camera-preview overlay that darkens everything outside a centred rounded frame and
 * outlines that frame and a smaller strip in its lower right. Once a code is set, it shows the
 * formatted code in that strip with a pulsing glow. onDraw computes the frame, strip and mask path
 * from the view size the first time it needs them and then reuses them. setPreviewParams supplies
 * the preview size and camera facing, which onDraw turns into scale factors that Graphic
 * subclasses use to map preview coordinates into view coordinates. setCode starts the animation,
 * resetState clears it, and the callback fires on every draw once five glow cycles have finished.
 */
package jp.co.jalrelin.exreserve.camera

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.util.AttributeSet
import android.view.View
import io.card.payment.DrawUtils
import jp.co.jalrelin.exreserve.R

class GraphicOverlay<T : GraphicOverlay.Graphic> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    companion object {
        // Centred frame with the aspect ratio 1.5857725, keeping a margin of 5% of the longer side on each edge
        internal fun calculateFrameRect(containerWidth: Float, containerHeight: Float): Rect {
            // This is twice the 5% margin, so it is the total margin along whichever dimension
            // limits the frame.
            val minSideLength = Math.max(containerWidth, containerHeight) * 0.05f * 2
            // Height limits the frame when the container is wider than the ratio: a 1000 x 600
            // container gives 1.667 > 1.5857725, so width = (600 - 100) * 1.5857725 ≈ 792.9.
            val frameWidth = if (1.5857725f < containerWidth / containerHeight) (containerHeight - minSideLength) * 1.5857725f else containerWidth - minSideLength
            // 0.6306075 is about 1 / 1.5857725, so the frame keeps the ratio; in the example the
            // height is about 500.
            val frameHeight = frameWidth * 0.6306075f
            // Despite the names, left holds the vertical margin and right the horizontal one: (600
            // - 500) / 2 = 50 and (1000 - 792.9) / 2 ≈ 103.6, which gives Rect(103, 50, 896, 550).
            val left = (containerHeight - frameHeight) / 2
            val right = (containerWidth - frameWidth) / 2
            val result = Rect()
            result.left = right.toInt()
            result.top = left.toInt()
            result.right = (containerWidth - right).toInt()
            result.bottom = (containerHeight - left).toInt()
            return result
        }
    }

    /**
     * Guards graphics, the preview parameters and the drawing state used in onDraw; resetState and
     * setPreviewParams take it too when they write.
     */
    private val lock = Any()

    private val graphics = HashSet<T>()

    private var previewWidth = 0

    private var previewHeight = 0

    /**
     * The preview-to-view scale factors are recomputed in each onDraw while the preview size is
     * known, and Graphic reads them without taking the lock.
     */
    private var scaleX = 1f

    private var scaleY = 1f

    /**
     * A facing of CAMERA_FACING_FRONT makes Graphic mirror x coordinates.
     */
    private var facing = 0

    private var currentCode: String? = null

    val code: String?
        get() = currentCode

    private var active = false

    private var animating = false

    private var startTime: Long = 0

    /**
     * This is the per-frame change in glow alpha: -51 fades from 255 to 0 in five frames, then the
     * sign flips to fade back in.
     */
    private var alphaStep = -17 * 3

    /**
     * Counts each return to full alpha; at 5 the pulse stops and the callback fires.
     */
    private var cycleCount = 0

    private var drawHandler: DrawUtils.DrawHandler? = null

    val cornerAroundFrame: Rect
        get() {
            // Works on a copy so frameRect is left unchanged; the top moves down two thirds of the
            // height, so a 500-high frame gives 500 / 3 * 2 = 332 with integer division.
            val around = Rect(frameRect)
            around.top = around.top + (around.height() / 3 * 2)
            return around
        }

    private val path = Path()

    private val pathRectF = RectF()

    /**
     * Stays empty until the first onDraw fills it from the view size, and it is not recomputed
     * after that.
     */
    private var frameRect = Rect()

    private val outerRadius: Float

    private val innerRadius: Float

    /**
     * This is the strip in the lower right of frameRect where the code text is drawn, and onDraw
     * builds it only while it is empty.
     */
    var cornerFrameRect = Rect()
        private set


    private val outerStrokePaint: Paint
    private val innerStrokePaint: Paint
    private val innerGlowPaint: Paint
    private val outerGlowPaint: Paint
    private val maskPaint: Paint
    private val textPaint: Paint
    private val outerTextGlowPaint: Paint
    private val innerTextGlowPaint: Paint

    private fun cornerRectOf(frame: Rect): Rect {
        val r = Rect()
        // Builds a right-aligned strip with width frame width / 1.75 and height frame height / 9,
        // so a 793 x 500 frame gives about 453 x 55.
        r.left = (frame.right - frame.width() / 1.75).toInt()
        r.top = frame.bottom - frame.height() / 9
        r.right = frame.right
        r.bottom = frame.bottom
        return r
    }

    /**
     * Returns the overlay to idle so the next setCode restarts the animation, because startTime 0
     * makes onDraw reset the glow alphas. postInvalidate lets this run off the UI thread, and
     * frameRect, cornerFrameRect and path are kept.
     */
    fun resetState() {
        active = false
        animating = false
        alphaStep = -17 * 3
        startTime = 0
        cycleCount = 0
        currentCode = null
        synchronized(lock) {
            graphics.clear()
        }
        postInvalidate()
    }

    internal val isActive: Boolean
        get() = active

    /**
     * For example, a 720-wide preview on a 1080-wide canvas later gives scaleX 1.5.
     */
    fun setPreviewParams(previewWidth: Int, previewHeight: Int, facing: Int) {
        synchronized(lock) {
            this.previewWidth = previewWidth
            this.previewHeight = previewHeight
            this.facing = facing
        }
        postInvalidate()
    }

    /**
     * Calls invalidate() rather than postInvalidate(), so it is a UI-thread call; the DrawHandler
     * is created once and reused until releaseDrawHandler drops it.
     */
    fun setCode(code: String) {
        this.currentCode = code
        this.active = true
        invalidate()
        if (drawHandler == null) {
            drawHandler = DrawUtils.DrawHandler(this)
        }
        drawHandler?.sleep(0L)
    }

    fun releaseDrawHandler() {
        drawHandler = null
    }

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.GraphicOverlay)
        // Dimensions are read by index 0 to 3 with a default of 10f, and recycle follows once all
        // four are read.
        outerRadius = attr.getDimension(2, 10f)
        innerRadius = attr.getDimension(0, 10f)
        val outerStrokeWidth = attr.getDimension(3, 10f)
        val innerStrokeWidth = attr.getDimension(1, 10f)
        attr.recycle()
        val colorOuterGlow = Color.parseColor("#b3f3ff")
        val colorInnerGlow = Color.parseColor("#29ebd6")

        outerStrokePaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = outerStrokeWidth
            style = Paint.Style.STROKE
        }
        innerStrokePaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = innerStrokeWidth
            style = Paint.Style.STROKE
        }
        // Copies the inner stroke paint, then widens it by 8 and blurs it so it shows as a glow
        // around the strip outline.
        innerGlowPaint = Paint().apply {
            set(innerStrokePaint)
            color = colorInnerGlow
            strokeWidth = innerStrokeWidth + 8
            maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        }
        // Copies innerGlowPaint, so its width also comes from the inner stroke width; it gets its
        // own colour and a wider blur.
        outerGlowPaint = Paint().apply {
            set(innerGlowPaint)
            color = colorOuterGlow
            strokeWidth = innerStrokeWidth + 8
            maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
        }
        maskPaint = Paint().apply {
            color = Color.BLACK
            alpha = 128
        }
        textPaint = Paint().apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        // The text glow paints use the same copy-then-override steps, each setting its own colour
        // and blur radius.
        outerTextGlowPaint = Paint().apply {
            set(textPaint)
            color = colorInnerGlow
            textAlign = Paint.Align.CENTER
            maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        }
        innerTextGlowPaint = Paint().apply {
            set(outerTextGlowPaint)
            color = colorOuterGlow
            textAlign = Paint.Align.CENTER
            maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            // With a zero preview size the previous scale factors are kept, which also avoids
            // dividing by zero.
            if (0 != previewWidth && 0 != previewHeight) {
                scaleX = canvas.width.toFloat() / previewWidth.toFloat()
                scaleY = canvas.height.toFloat() / previewHeight.toFloat()
            }

            // The glow paints use BlurMaskFilter, which needs a software layer to render.
            setLayerType(LAYER_TYPE_SOFTWARE, null)

            if (active) {
                // On the first frame after setCode this records the start time and shows the glow
                // at full alpha for 800 ms.
                if (startTime == 0L) {
                    startTime = System.currentTimeMillis()
                    outerGlowPaint.alpha = 255
                    innerGlowPaint.alpha = 255
                    outerTextGlowPaint.alpha = 255
                    innerTextGlowPaint.alpha = 255
                    animating = true
                }
                // After 800 ms the glow pulses; each return to full alpha counts one cycle
                if (System.currentTimeMillis() - startTime >= 800) {
                    outerGlowPaint.alpha = outerGlowPaint.alpha + alphaStep
                    innerGlowPaint.alpha = innerGlowPaint.alpha + alphaStep
                    outerTextGlowPaint.alpha = outerTextGlowPaint.alpha + alphaStep
                    innerTextGlowPaint.alpha = innerTextGlowPaint.alpha + alphaStep
                    // Steps of 51 land exactly on 255 and 0, so one cycle takes ten frames: 255,
                    // 204, 153, 102, 51, 0, then back up to 255.
                    if (outerGlowPaint.alpha >= 255) {
                        alphaStep = 0 - alphaStep
                        cycleCount++
                    } else if (outerGlowPaint.alpha <= 0) {
                        alphaStep = 0 - alphaStep
                    }
                }
                // Freezes the glow at full alpha, because the fifth cycle ends just as alpha
                // reaches 255.
                if (cycleCount >= 5) {
                    alphaStep = 0
                }
                // Darkens the mask from 128 to 179 once a code is shown.
                maskPaint.alpha = 179
            }

            // The frame is shifted by the view's left offset but not by its top.
            if (frameRect.isEmpty) {
                frameRect = calculateFrameRect(width.toFloat(), height.toFloat())
                frameRect.left = frameRect.left + left
                frameRect.right = frameRect.right + left
            }
            if (cornerFrameRect.isEmpty) {
                cornerFrameRect = cornerRectOf(frameRect)
            }

            // Adds the outer rectangle clockwise and the frame counter-clockwise, so under the
            // default winding fill the frame becomes a hole and the mask darkens only the area
            // around it.
            if (path.isEmpty || pathRectF.isEmpty) {
                pathRectF.set(frameRect)
                path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                path.addRoundRect(pathRectF, outerRadius, outerRadius, Path.Direction.CCW)
            }

            canvas.drawPath(path, maskPaint)

            // Utils.formatCode throws on codes shorter than 17 characters after spaces are
            // removed, so setCode should only get codes that pass Utils.isValidTicketCode.
            currentCode?.let {
                if (active) {
                    // While a code is shown, the inside of the frame is dimmed as well, behind the
                    // text.
                    canvas.drawRoundRect(pathRectF, outerRadius, outerRadius, maskPaint)
                    // Text size follows the strip height: a height of 55 gives 55 / 1.8 ≈ 30.6,
                    // and the baseline sits 1.25 text sizes, about 38 px, below the strip top.
                    textPaint.textSize = cornerFrameRect.height() / 1.8f
                    outerTextGlowPaint.textSize = cornerFrameRect.height() / 1.8f
                    innerTextGlowPaint.textSize = cornerFrameRect.height() / 1.8f

                    val x = (cornerFrameRect.left + cornerFrameRect.width() / 2).toFloat()
                    val y = cornerFrameRect.top + textPaint.textSize * 1.25f
                    // The glow layers are drawn before the white text so the text stays on top.
                    if (animating) {
                        canvas.drawText(Utils.formatCode(it), x, y, innerTextGlowPaint)
                        canvas.drawText(Utils.formatCode(it), x, y, outerTextGlowPaint)
                    }
                    canvas.drawText(Utils.formatCode(it), x, y, textPaint)
                }
            }

            canvas.drawPath(DrawUtils.createRoundedRectPath(frameRect.left.toFloat(), frameRect.top.toFloat(), frameRect.right.toFloat(), frameRect.bottom.toFloat(), outerRadius, outerRadius, true, true, true, true), outerStrokePaint)
            val cornerPath = DrawUtils.createRoundedRectPath(cornerFrameRect.left.toFloat(), cornerFrameRect.top.toFloat(), cornerFrameRect.right.toFloat(), cornerFrameRect.bottom.toFloat(), innerRadius, innerRadius, false, false, true, false)
            if (animating) {
                canvas.drawPath(cornerPath, outerGlowPaint)
                canvas.drawPath(cornerPath, innerGlowPaint)
            }
            canvas.drawPath(cornerPath, innerStrokePaint)
        }

        // Runs outside the lock on every draw while cycleCount is 5 or more, so the callback can
        // be called more than once.
        if (cycleCount >= 5) {
            callback?.onFinishAnimCallback()
        }
    }

    /**
     * Maps preview coordinates to view coordinates using the overlay's current scale and facing.
     */
    abstract class Graphic(private val overlay: GraphicOverlay<*>) {

        private fun scaleX(horizontal: Float): Float = horizontal * overlay.scaleX
        private fun scaleY(vertical: Float): Float = vertical * overlay.scaleY

        fun toViewX(x: Float): Float {
            // Front-camera previews are mirrored: with a 1080-wide view and scaleX 1.5, x = 100
            // maps to 150 for the back camera and to 1080 - 150 = 930 for the front.
            return if (overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                overlay.width.toFloat() - scaleX(x)
            } else {
                scaleX(x)
            }
        }

        fun toViewY(y: Float): Float = scaleY(y)

        fun postInvalidate() {
            overlay.postInvalidate()
        }
    }

    /**
     * Set by setGraphicOverlayCallback; while it is null, finishing the animation notifies no one.
     */
    private var callback: GraphicOverlayCallback? = null

    interface GraphicOverlayCallback {
        fun onFinishAnimCallback()
    }

    fun setGraphicOverlayCallback(callback: GraphicOverlayCallback) {
        this.callback = callback
    }
}
