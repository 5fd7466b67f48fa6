/*
 * Shows an agency inquiry number in one of two formats, chosen by whether the external link icon
 * is visible. That visibility is set once in init from the styleable boolean at index 0, which
 * defaults to true.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewAgtInquiryNumberItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.BusinessNumber

/**
 * 代理店問い合わせ番号欄を整形して表示するクラス
 *
 */
class AgtInquiryNumberItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAgtInquiryNumberItemBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    init {
        context.obtainStyledAttributes(attrs, styleable.AgtInquiryNumberItem, 0, 0).apply {
            val shouldShowTwoText = getBoolean(0, true)
            binding.externalLinkIcon.visibility = if (!shouldShowTwoText) View.GONE else View.VISIBLE
            recycle()
        }
    }

    fun setBusinessNumber(businessNumber: BusinessNumber) {
        // Both branches cast to BusinessNumber.Available, so any other kind makes the cast throw.
        // With the icon shown and number "123", the text is the link number label, a space, then
        // "123"; otherwise it is just "123" under the plain title.
        if (binding.externalLinkIcon.visibility == View.VISIBLE) {
            binding.inquiryNumberTitleText.text = context.getString(R.string.agt_contact_link_title)
            binding.inquiryNumberText.text = context.getString(R.string.agt_contact_link_number) +
                    " " + (businessNumber as BusinessNumber.Available).number
        } else {
            binding.inquiryNumberTitleText.text = context.getString(R.string.agt_contact_number)
            binding.inquiryNumberText.text = (businessNumber as BusinessNumber.Available).number
        }
    }
}
