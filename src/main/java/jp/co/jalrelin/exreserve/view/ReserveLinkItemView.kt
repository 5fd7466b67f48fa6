/*
 * A link item with a title and a description; the description is shown or removed directly by
 * setDescriptionVisibility or, from a ticket type, by setTicketType.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewReserveLinlItemBinding
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType

/**
 * 予約画面のリンク項目(タイトルと説明文)です。
 */
class ReserveLinkItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = ViewReserveLinlItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.reserveLinkItemTitle.text = title
    }

    fun setDescription(description: String) {
        binding.reserveLinkItemDescription.text = description
    }

    fun setDescriptionVisibility(visible: Boolean) {
        // GONE takes the description out of the layout, so the item shrinks to its title.
        binding.reserveLinkItemDescription.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 紙のきっぷ(受け取りが要る)のときだけ説明文を表示します。
     */
    fun setTicketType(ticketType: TicketType?) {
        // A null ticket type hides the description as well.
        setDescriptionVisibility(ticketType == TicketType.TICKET)
    }
}
