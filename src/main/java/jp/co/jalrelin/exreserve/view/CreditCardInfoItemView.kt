/*
 * Shows a credit card's company and number, either as a single card or as a before/after
 * comparison. showComparison shows the change group, fills both rows and picks the row labels from
 * the modify type. setCreditCard and setCardSummary hide that group and fill only the first row.
 * Each method sets the group's visibility first, so the method called last decides which layout is
 * shown. The whole view is hidden whenever there is nothing to display.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import jp.co.jalrelin.exreserve.databinding.ViewCreditCardInfoItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.enums.ModifyReserveType

class CreditCardInfoItemView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    private val binding = ViewCreditCardInfoItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val companyView: TextView = binding.infoCreditCardCompany
    private val numberView: TextView = binding.infoCreditCardNumber
    private val beforeLabel: TextView = binding.infoCreditCardBefore
    private val changeGroup: Group = binding.infoCreditCardChangeGroup
    private val companyAfterView: TextView = binding.infoCreditCardCompanyAfter
    private val numberAfterView: TextView = binding.infoCreditCardNumberAfter
    private val labelAfterView: TextView = binding.infoCreditCardLabelAfter
    /**
     * 予約情報比較を表示する
     * @param before 変更前クレジットカード
     * @param after 変更後クレジットカード
     * @param modifyType 予約の変更タイプ
     */
    fun showComparison(before: CreditCard?, after: CreditCard?, modifyType: ModifyReserveType) {
        // The group is made visible before the emptiness check, so it is left VISIBLE even when
        // this call hides the whole view.
        changeGroup.visibility = View.VISIBLE
        // The view is hidden only when both cards are null. If just one is null, the safe calls
        // below write null into that row, so it shows as empty.
        if (before == null && after == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE

        // For any other modify type the labels are not touched and keep whatever text they had
        // before.
        when (modifyType) {
            ModifyReserveType.CHANGE -> {
                beforeLabel.text = context.getString(R.string.change_reserve_confirmation_before)
                labelAfterView.text = context.getString(R.string.change_reserve_confirmation_after)
            }
            ModifyReserveType.REFUND -> {
                beforeLabel.text = context.getString(R.string.before_refund)
                labelAfterView.text = context.getString(R.string.after_refund)
            }
            else -> {}
        }

        companyView.text = before?.company
        numberView.text = before?.number

        companyAfterView.text = after?.company
        numberAfterView.text = after?.number
    }

    /**
     * Unlike setCreditCard, this does not return early, so the texts are set even when the view
     * is hidden.
     */
    fun setCardSummary(company: String?, number: String?) {
        changeGroup.visibility = View.GONE
        // Both values must be non-null for the view to show. For example, a company with a null
        // number hides the view, but the company text is still written below.
        if (company == null || number == null) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
        }
        companyView.text = company
        numberView.text = number
    }

    fun setCreditCard(creditCard: CreditCard?) {
        changeGroup.visibility = View.GONE
        // A null card hides the view and leaves the previous company and number text in place.
        if (creditCard == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        companyView.text = creditCard.company
        numberView.text = creditCard.number
    }
}
