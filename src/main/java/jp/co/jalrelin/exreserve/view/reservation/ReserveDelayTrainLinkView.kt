/*
 * Shows a link row for delay information, with an alert icon that showDelayAlert turns on. Nothing
 * in this class hides the icon again, so a later call cannot clear it.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewReserveDelayTrainLinkBinding

/**
 * 遅延情報のアラートを確認するためのリンク表示欄
 */
class ReserveDelayTrainLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding: ViewReserveDelayTrainLinkBinding = ViewReserveDelayTrainLinkBinding.inflate(
      LayoutInflater.from(context), this, true)

  fun showDelayAlert() {
    binding.delayAlertIcon.visibility = View.VISIBLE
  }
}
