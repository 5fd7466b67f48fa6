/*
 * Clickable spinner-style row that shows a button text and forwards taps anywhere on its inner
 * layout to one registered function.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewConditionsSpinnerBinding

class ConditionsSpinnerView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs), View.OnClickListener {

    private val binding = ViewConditionsSpinnerBinding.inflate(LayoutInflater.from(context), this, true)
    private val spinnerButton = binding.spinnerButton
    private val spinnerTitle = binding.spinnerTitle

    /**
     * Only one listener is held: registering again replaces it, and taps made before any
     * registration do nothing.
     */
    private var touchListener: (() -> Unit)? = null

    init {

        binding.linearLayout.setOnClickListener(this)
    }

    fun setButtonText(text: String) {

        spinnerButton.text = text
    }

    /**
     * Called for the inner layout, the only view this listener is attached to.
     */
    override fun onClick(v: View) {
        touchListener?.invoke()
    }

    fun setOnConditionsSpinnerViewTouchListener(onConditionsSpinnerViewTouchListener: () -> Unit) {
        this.touchListener = onConditionsSpinnerViewTouchListener
    }
}
