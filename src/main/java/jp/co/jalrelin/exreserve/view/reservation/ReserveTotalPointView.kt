/*
 * Shows before and after point totals on reservation screens, either from raw values via setPoints
 * or from the reservePoint of a confirm or complete view model. Every call decides the visibility
 * of the whole view. Values are written through setBeforePoint and setAfterPoint, which add comma
 * grouping. updateHighlight toggles the before column and the after-point colour together.
 * resetStyle restyles the title row.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.databinding.ViewReservationTotalPointBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConfirmViewModel
import java.util.Locale

class ReserveTotalPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = ViewReservationTotalPointBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val totalPointTitleText = binding.totalPointTitleText
    /**
     * The before and after point views are all taken from the nested beforePointBinding.
     */
    private val beforePointLayout = binding.beforePointBinding.beforePointLayout
    private val beforePointTag = binding.beforePointBinding.beforePointTag
    private val beforeTotalPoint = binding.beforePointBinding.beforeTotalPoint
    private val centerSeparator = binding.beforePointBinding.centerSeparator
    private val afterPointTag = binding.beforePointBinding.afterPointTag
    private val afterTotalPoint = binding.beforePointBinding.afterTotalPoint
    private val afterPointUnitText = binding.beforePointBinding.afterPointUnitText

    /**
     * 予約前ポイント・区切り・予約後タグの表示を切り替え、表示時は予約後ポイントの文字色をオレンジにする
     * @param isVisible true:表示, false:非表示
     */
    private fun updateHighlight(isVisible: Boolean) {
        // A single visibility value drives the separator, the before column and the after tag, so
        // they appear or vanish together. The after-point text and unit switch between orange and
        // black in step with it.
        val visibility = if(isVisible) View.VISIBLE else View.GONE
        centerSeparator.visibility = visibility
        beforePointLayout.visibility = visibility
        afterPointTag.visibility = visibility
        val color = ContextCompat.getColor(
            context,
            if(isVisible) R.color.safety_orange else R.color.black
        )
        afterTotalPoint.setTextColor(color)
        afterPointUnitText.setTextColor(color)
    }

    /**
     * Gives the title white text on a dark cerulean background and hides the separators above and
     * below it.
     */
    private fun resetStyle() {
        totalPointTitleText.setTextColor(
            ContextCompat.getColor(
                totalPointTitleText.context, R.color.white
            )
        )
        totalPointTitleText.setBackgroundColor(
            ContextCompat.getColor(
                totalPointTitleText.context, R.color.dark_cerulean
            )
        )
        binding.topOfTotalPointTitleTextSeparator.root.visibility = View.GONE
        binding.bottomOfTotalPointTitleTextSeparator.root.visibility = View.GONE
    }

    /**
     * 合計ポイントを表示する
     * どちらかが null の場合、または両方が 0 の場合は非表示
     * @param before 変更前ポイント
     * @param after  変更後ポイント
     * @param isRefund true: 払い戻し, false:払い戻し以外
     */
    fun setPoints(before: Int?, after: Int?, isRefund: Boolean) {
        // For example, (1200, 0) and (0, 120) are shown because one side is non-zero. (0, 0) and
        // any null input hide the view.
        if (before != null && after != null) {
            if (before != 0 || after != 0) {
                visibility = View.VISIBLE
                // Tag texts are replaced only for refunds; otherwise the tags keep whatever text
                // they already hold.
                if (isRefund) {
                    beforePointTag.text = context.getString(R.string.before_refund)
                    afterPointTag.text = context.getString(R.string.after_refund)
                }
                totalPointTitleText.text =
                    context.getString(R.string.change_reserve_confirmation_point)

                setBeforePoint(before)
                setAfterPoint(after)

                setBeforePoint(before)
                setAfterPoint(after)

                // Only the number is turned orange here. setPoints does not call updateHighlight,
                // so the before column's visibility and the unit colour stay as they were.
                val afterPointColor = ContextCompat.getColor(context, R.color.safety_orange)
                afterTotalPoint.setTextColor(afterPointColor)
            } else {
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * 予約完了画面のViewModelから合計ポイントを表示する
     * @param viewModel 予約完了画面のViewModel
     */
    fun setViewModel(viewModel: ReserveCompleteViewModel) {
        // Hidden unless the points are expired or fixed. When shown, a payment shows the before
        // column and turns the after value orange; with no payment only the after value shows, in
        // black.
        if (!viewModel.reservePoint.pointsExpired && !viewModel.reservePoint.pointsFixed) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val hasPayment = viewModel.isHasPayment
            updateHighlight(hasPayment)
            resetStyle()
            setBeforePoint(viewModel.reservePoint.usedPoints)
            setAfterPoint(viewModel.reservePoint.earnedPoints)
        }
    }

    /**
     * 予約確認画面のViewModelから合計ポイントを表示する
     * @param viewModel 予約確認画面のViewModel
     */
    fun setViewModel(viewModel: ReserveConfirmViewModel) {
        // Same rules as the ReserveCompleteViewModel overload, reading the confirm screen's
        // reservePoint and payment flag.
        if (!viewModel.reservePoint.pointsExpired && !viewModel.reservePoint.pointsFixed) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val hasPayment = viewModel.isHasPayment
            updateHighlight(hasPayment)
            resetStyle()
            setBeforePoint(viewModel.reservePoint.usedPoints)
            setAfterPoint(viewModel.reservePoint.earnedPoints)
        }
    }

    /**
     * Locale.ENGLISH with %,d gives comma grouping whatever the device locale: 12345 becomes
     * "12,345".
     */
    private fun setAfterPoint(point: Int) {
        afterTotalPoint.text =
            String.format(Locale.ENGLISH, "%,d", point)
    }

    private fun setBeforePoint(point: Int) {
        beforeTotalPoint.text =
            String.format(Locale.ENGLISH, "%,d", point)
    }
}
