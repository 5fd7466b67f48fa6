/*
 * Shows a point total before and after a change, with an optional highlight. bindPoint first
 * decides whether the view is visible at all, then applies the highlight and fills the before
 * value from usedPoints and the after value from earnedPoints.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.ViewReserveConfirmationPointBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.reservation.ReservePoint

/**
 * 変更前後のポイント情報表示エリア
 */
class ReserveConfirmPointView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

  private val binding = ViewReserveConfirmationPointBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
  )
  private val beforePointLayout = binding.contentSubtractionPoint.beforePointLayout
  private val beforeTotalPoint = binding.contentSubtractionPoint.beforeTotalPoint
  private val centerSeparator = binding.contentSubtractionPoint.centerSeparator
  private val afterPointTag = binding.contentSubtractionPoint.afterPointTag
  private val afterTotalPoint = binding.contentSubtractionPoint.afterTotalPoint
  private val afterPointUnitText = binding.contentSubtractionPoint.afterPointUnitText

  fun bindPoint(point: ReservePoint?, highlight: Boolean) {

    // A null point returns without touching anything, so the view keeps whatever state an earlier
    // call left.
    if (point == null) {
      return
    }

    // Hidden unless the points are expired or fixed.
    if (!point.pointsExpired && !point.pointsFixed) {
      this@ReserveConfirmPointView.visibility = View.GONE
      return
    }

    // Set visible explicitly because an earlier call may have hidden it.
    this@ReserveConfirmPointView.visibility = View.VISIBLE
    applyHighlight(highlight)
    setBeforePoint(point.usedPoints)
    setAfterPoint(point.earnedPoints)
  }

  private fun setAfterPoint(earnedPoints: Int) {
    // "%,d" with Locale.ENGLISH groups thousands with commas, so 12345 becomes "12,345".
    afterTotalPoint.text = String.format(Locale.ENGLISH, "%,d", earnedPoints)
  }

  private fun setBeforePoint(usedPoints: Int) {
    beforeTotalPoint.text = String.format(Locale.ENGLISH, "%,d", usedPoints)
  }

  private fun applyHighlight(highlight: Boolean) {
    // Without highlight the separator, the before block and the after tag are hidden, leaving only
    // the after total in black.
    val visibility = if (highlight) View.VISIBLE else View.GONE
    centerSeparator.visibility = visibility
    beforePointLayout.visibility = visibility
    afterPointTag.visibility = visibility

    val color = ContextCompat.getColor(context,
        if (highlight) {
          R.color.safety_orange
        } else {
          R.color.black
        })
    afterTotalPoint.setTextColor(color)
    afterPointUnitText.setTextColor(color)
  }
}
