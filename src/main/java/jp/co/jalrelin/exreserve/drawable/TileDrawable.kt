/*
 * Wraps a drawable in a Paint whose BitmapShader repeats it, so drawing paints the tile pattern
 * across the canvas. The source is turned into a bitmap once, at construction, so later changes to
 * the source drawable do not show. Alpha and color filter both go to that same Paint.
 */
package jp.co.jalrelin.exreserve.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Fills its bounds by repeating the given drawable, as the seat-map separators do with a short
 * icon along a row.
 */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint().apply {
        // The same tile mode is used on both axes. With REPEAT, a 24x8 bitmap is laid every 24 px
        // across and every 8 px down.
        shader = android.graphics.BitmapShader(toBitmap(drawable), tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPaint(paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        fun toBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) return drawable.bitmap
            // Drawables with no intrinsic size report -1, so each side is raised to at least 1 px
            // and such a source becomes a single 1x1 tile.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1),
                drawable.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }
}
