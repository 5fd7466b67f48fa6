/*
 * Wraps one detected text element and checks whether its box, mapped into view coordinates, lies
 * within a frame plus a tolerance.
 */
package jp.co.jalrelin.exreserve.camera

import android.graphics.Rect
import android.graphics.RectF
import com.google.android.gms.vision.text.Text

class OcrGraphic(overlay: GraphicOverlay<*>, private val text: Text?) : GraphicOverlay.Graphic(overlay) {

    init {
        postInvalidate()
    }

    fun isInFrame(frame: Rect): Boolean {
        if (text == null) {
            return false
        }
        val rect = RectF(text.boundingBox)
        rect.left = toViewX(rect.left)
        rect.top = toViewY(rect.top)
        rect.right = toViewX(rect.right)
        rect.bottom = toViewY(rect.bottom)
        // Allows 100 px above and below and 50 px at the sides, so a frame with top 50 accepts a
        // box whose top is -50 or lower down.
        return frame.top - 100 <= rect.top && frame.bottom + 100 >= rect.bottom && frame.left - 50 <= rect.left && frame.right + 50 >= rect.right
    }
}
