/*
 * Shows a business number row only for BusinessNumber.Available and hides the whole view for any
 * other kind; an empty number is shown as the unspecified label.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewBusinessNumberInfoItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.BusinessNumber

/**
 * BusinessNumber.Available の場合のみ番号を表示し、それ以外は非表示にするビュー
 *
 */
class BusinessNumberInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBusinessNumberInfoItemBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    fun setBusinessNumber(businessNumber: BusinessNumber) {
        // Visibility comes from the same when that fills the text, so the info text is only
        // changed when the row is shown.
        this.visibility = when (businessNumber) {
            is BusinessNumber.Available -> {
                binding.businessNumberInfoItem.setInfoText(getNumberTextOrUnspecified(businessNumber, context))
                View.VISIBLE
            }
            else -> View.GONE
        }
    }

    private fun getNumberTextOrUnspecified(
        businessNumber: BusinessNumber.Available,
        context: Context
    ): String {
        // For example, "" becomes the unspecified string, while "123" is shown as it is.
        return businessNumber.number.ifEmpty {
            context.getString(R.string.unspecified)
        }
    }

}
