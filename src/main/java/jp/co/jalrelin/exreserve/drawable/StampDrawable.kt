/*
 * Builds a stamp-style drawable by layering a frame drawable under a bitmap of rendered text, and
 * attaches it at the end side of a TextView. The text bitmap has a fixed height, and its width is
 * the measured text plus padding. The LayerDrawable's intrinsic size is the larger of its two
 * layers.
 */
package jp.co.jalrelin.exreserve.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import jp.co.jalrelin.exreserve.exride.R

fun Context.createStampDrawable(@StringRes textRes: Int, @DrawableRes frameRes: Int = R.drawable.bg_stamp_frame): Drawable {
    val text = getString(textRes)
    return LayerDrawable(
        arrayOf(
            ContextCompat.getDrawable(this, frameRes),
            createTextDrawable(this, text)
        )
    )
}

private fun createTextDrawable(context: Context, text: String): Drawable {
    val density = context.resources.displayMetrics.density

    val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.manatee)
        // The size is truncated to whole pixels, e.g. density 2.625 gives 31.5, which becomes
        // 31px.
        textSize = (12 * density).toInt().toFloat()
    }

    val titleBounds = Rect()
    titlePaint.getTextBounds(text, 0, text.length, titleBounds)

    val spaceHeight = (18 * density).toInt()
    // Horizontal padding on both sides of the text
    val spaceWidth = (7 * density).toInt() * 2 + titleBounds.width()
    // For empty text the bounds width is 0, but the width stays at twice the padding, so
    // createBitmap still gets a positive size.
    val bitmap = Bitmap.createBitmap(spaceWidth, spaceHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    canvas.drawText(
        text,
        ((canvas.width - titleBounds.width()) / 2).toFloat(),
        (canvas.height / 2 + titleBounds.height() / 2 - titleBounds.bottom).toFloat(),
        titlePaint
    )

    return BitmapDrawable(context.resources, bitmap)
}

fun TextView.setStampDrawable() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        null,
        null,
        context.createStampDrawable(R.string.optional),
        null
    )
    // The 8dp gap between the text and the stamp is truncated to whole pixels.
    compoundDrawablePadding = (8 * context.resources.displayMetrics.density).toInt()
}
