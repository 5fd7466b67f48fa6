/*
 * Shows a delay message and hides itself when the message is empty. The default constructor
 * arguments let it be built from code or inflated from XML.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewReserveDelayTrainMessageBinding

/**
 * 遅延情報を確認するためのViewクラス
 */
class ReserveDelayTrainMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding: ViewReserveDelayTrainMessageBinding =
      ViewReserveDelayTrainMessageBinding.inflate(LayoutInflater.from(context), this, true)

  fun setMessage(message: String) {
    // An empty string sets binding.root to GONE, but the text is still assigned, so a later
    // non-empty call both shows the view and updates the text.
    binding.root.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
    binding.delayedMessageText.text = message
  }
}
