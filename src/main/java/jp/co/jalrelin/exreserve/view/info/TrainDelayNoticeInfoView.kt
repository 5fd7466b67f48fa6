/*
 * Lists train-delay notice settings, each in its own InfoItemView row. All four setters go through
 * updateItem, so every row hides and fills the same way.
 */
package jp.co.jalrelin.exreserve.view.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewTrainDelayNoticeInfoBinding

class TrainDelayNoticeInfoView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding = ViewTrainDelayNoticeInfoBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * hideIfEmpty defaults to true. Passing false leaves the row's visibility alone and writes the
   * empty text.
   */
  fun setDelayTime(value: String?, hideIfEmpty: Boolean = true) {
    updateItem(binding.trainDelayInfoDelayTime, value, hideIfEmpty)
  }

  fun setTiming(value: String?, hideIfEmpty: Boolean = true) {
    updateItem(binding.trainDelayInfoTiming, value, hideIfEmpty)
  }

  fun setPushNotification(value: String?, hideIfEmpty: Boolean = true) {
    updateItem(binding.trainDelayInfoPushNotification, value, hideIfEmpty)
  }

  fun setSmsNotification(value: String?, hideIfEmpty: Boolean = true) {
    updateItem(binding.trainDelayInfoSmsNotification, value, hideIfEmpty)
  }

  /**
   * Hides the whole row, then InfoItemView.setValue applies the same flag to its value text. ("",
   * true) makes both GONE, while ("", false) clears the text and leaves both visibilities
   * unchanged.
   */
  private fun updateItem(view: InfoItemView, value: String?, hideIfEmpty: Boolean) {
    if (hideIfEmpty && value.isNullOrEmpty()) {
      view.visibility = View.GONE
    }
    view.setValue(value, hideIfEmpty)
  }
}
