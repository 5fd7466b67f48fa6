/*
 * Measures a TextView's text with a new Paint at the view's text size and compares that width with
 * the view's width.
 */
package jp.co.jalrelin.exreserve.extension

import android.graphics.Paint
import android.widget.TextView

fun TextView.measureTextWidth(): Float {
    val paint = Paint().apply {
        textSize = this@measureTextWidth.textSize
    }

    return paint.measureText(text.toString())
}

fun TextView.isTextOverflowing(): Boolean {
    return width < measureTextWidth()
}
