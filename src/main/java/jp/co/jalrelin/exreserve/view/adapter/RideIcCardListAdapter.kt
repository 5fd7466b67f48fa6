/*
 * Binds a fixed list of IC cards to rows built from ListIcCardItemBinding, one row per card in
 * list order; the list is never changed here.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.co.jalrelin.exreserve.databinding.ListIcCardItemBinding
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.util.StringUtil

/**
 * A read-only list that shows each card's name and its number formatted by
 * StringUtil.formatCardNumber.
 */
class RideIcCardListAdapter(
    private val cards: List<IcCard>
) : RecyclerView.Adapter<RideIcCardListAdapter.ItemViewHolder>() {
    class ItemViewHolder(binding: ListIcCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both views come straight from the binding, so no lookup is needed at bind time.
         */
        val cardText: TextView = binding.icCardText
        val cardNumber: TextView = binding.icCardNumber
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val itemBinding = ListIcCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The divider is hidden on every row this adapter creates, so rows built here never show
        // it whatever the layout sets.
        itemBinding.divider.visibility = View.GONE
        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val card = cards[position]
        holder.cardText.text = card.cardName
        // The number appears only in the form StringUtil.formatCardNumber returns, while the name
        // is shown unchanged.
        holder.cardNumber.text = StringUtil.formatCardNumber(card.cardNumber)
    }

    override fun getItemCount() = cards.size
}
