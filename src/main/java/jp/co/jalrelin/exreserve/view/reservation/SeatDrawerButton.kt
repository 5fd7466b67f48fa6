/*
 * Provides a drawer handle whose arrow turns by loaded animations and which places itself just
 * left of a target view. setTargetView stores the target and waits for its next layout pass before
 * aligning, because positions and sizes are zero until layout.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import jp.co.jalrelin.exreserve.databinding.ViewSeatDrawerBinding
import jp.co.jalrelin.exreserve.exride.R

class SeatDrawerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewSeatDrawerBinding.inflate(LayoutInflater.from(context), this, true)

    private val seatDrawerContentButton = binding.seatDrawerContentButton

    /**
     * Reading this before setTargetView throws, so alignToTargetView must not run first.
     */
    private lateinit var targetView: View

    fun rotateArrowToLeft() {
        val animRotate =
            AnimationUtils.loadAnimation(context, R.anim.arrow_rotate_to_left)
        seatDrawerContentButton.startAnimation(animRotate)
    }

    fun rotateArrowToRight() {
        val animRotate =
            AnimationUtils.loadAnimation(context, R.anim.arrow_rotate_to_right)
        seatDrawerContentButton.startAnimation(animRotate)
    }

    fun alignToTargetView() {
        // Puts this button's right edge on the target's left edge, in the parent's coordinates: a
        // left of 300 and a width of 48 give x 252.
        x = targetView.left.toFloat() - width
    }

    fun setTargetView(targetView: View) {
        this.targetView = targetView
        targetView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so alignment happens once and not on every
                // later layout.
                targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                alignToTargetView()
            }
        })
    }
}
