/*
 * Lists IC cards in a RecyclerView, one row per card showing its name and its number passed
 * through StringUtil.formatCardNumber. The list is given at construction and indexed directly by
 * position, and the item count is its size.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.util.StringUtil

class IcCardListAdapter(icCardList: List<IcCard>) : RecyclerView.Adapter<IcCardListAdapter.ItemViewHolder>() {

    private var icCards = icCardList

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val icCard = icCards[position]
        holder.cardTextView.text = icCard.cardName
        // The raw card number is not displayed; only the value returned by
        // StringUtil.formatCardNumber is shown.
        holder.cardNumberView.text = StringUtil.formatCardNumber(icCard.cardNumber)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_ic_card_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return icCards.size
    }

    /**
     * Both views must exist in list_ic_card_item, since the non-null assertions fail as soon as
     * the holder is built if either one is missing.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardTextView: TextView = view.findViewById<TextView>(R.id.ic_card_text)!!
        val cardNumberView: TextView = view.findViewById<TextView>(R.id.ic_card_number)!!
    }
}
