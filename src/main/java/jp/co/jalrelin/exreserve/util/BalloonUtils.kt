package jp.co.jalrelin.exreserve.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonDismissListener

/**
 * Builds the tutorial balloons that point at a button; the caller shows them on its anchor.
 */
object BalloonUtils {

    /**
     * @param width balloon width in dp; null wraps the text
     */
    fun createBalloon(
        context: Context,
        msg: String,
        listener: OnBalloonDismissListener,
        lifecycleOwner: LifecycleOwner,
        arrowOrientation: ArrowOrientation = ArrowOrientation.TOP,
        arrowPosition: Float = 0.5f,
        width: Int? = null
    ): Balloon = Balloon.Builder(context)
        .setText(msg)
        .setArrowOrientation(arrowOrientation)
        .setArrowPosition(arrowPosition)
        .setOnBalloonDismissListener(listener)
        .setLifecycleOwner(lifecycleOwner)
        .setDismissWhenTouchOutside(true)
        .apply { if (width != null) setWidth(width) }
        .build()
}
