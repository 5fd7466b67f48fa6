/*
 * Shows the chosen seat type's text on its button and forwards a tap on its outer layout to the
 * listener given by setOnSeatTypesSpinnerViewTouchListener.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewSeatTypesSpinnerBinding

/**
 * 座席種別(設備)を表示するスピナーです。タップで座席種別選択ダイアログを開きます。
 */
class SeatTypesSpinnerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    private val binding = ViewSeatTypesSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    private var touchListener: (() -> Unit)? = null

    init {
        // Only the outer layout gets the click listener; the button is not given one here.
        binding.linearLayout.setOnClickListener(this)
    }

    fun setSeatTypeText(text: String) {
        binding.spinnerButton.text = text
    }

    fun setEnable(enable: Boolean) {
        binding.linearLayout.isEnabled = enable
        // The button is disabled together with the layout so it also shows the disabled state.
        binding.spinnerButton.isEnabled = enable
    }

    override fun onClick(v: View) {
        touchListener?.invoke()
    }

    fun setOnSeatTypesSpinnerViewTouchListener(onSeatTypesSpinnerViewTouchListener: () -> Unit) {
        this.touchListener = onSeatTypesSpinnerViewTouchListener
    }
}
