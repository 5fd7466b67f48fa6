/*
 * Shows the user's IC cards, with EX cards as read-only rows and transportation IC cards as rows
 * that have a trash button. Removing a card edits icCardList in place, fires the parameterless
 * callback and then redraws the whole list. Each view type equals its position. The holder class
 * is therefore chosen by looking up the card at that index.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.util.StringUtil

class ExIcCardEditListAdapter(var icCardList: MutableList<IcCard>) : RecyclerView.Adapter<ExIcCardEditListAdapter.ViewItemViewHolder>() {

    open class ViewItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder construction fail at once if either id is missing from the inflated
         * layout.
         */
        val textView: TextView = itemView.findViewById(R.id.ic_card_text)!!
        val numberView: TextView = itemView.findViewById(R.id.ic_card_number)!!
    }

    class EditItemViewHolder(view: View) : ViewItemViewHolder(view) {
        val trashButton: ImageView = itemView.findViewById(R.id.ic_card_edit_trash)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewItemViewHolder {
        // viewType is the position (see getItemViewType), so it indexes straight into icCardList.
        // For example, viewType 2 inflates the layout chosen by the third card's type.
        val ic = icCardList[viewType]
        // EXカードと交通系ICカードでViewを変える
        return when (ic) {
            is IcCard.ExIcCard -> {
                ViewItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_ic_card_item, parent, false)
                )
            }
            is IcCard.TransportationIcCard -> {
                EditItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_ic_card_edit_item, parent, false)
                )
            }
            else -> throw IllegalArgumentException("failed ic card type")
        }
    }

    override fun getItemCount() = icCardList.size
    /**
     * One view type per position means a pooled holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: ViewItemViewHolder, position: Int) {
        val ic = icCardList[position]
        if (holder is EditItemViewHolder) {
            holder.textView.text = ic.cardName
            holder.numberView.text = StringUtil.formatCardNumber(ic.cardNumber)
            // The lambda captures the card object, and removal goes by that object, not by index.
            holder.trashButton.setOnClickListener { onTrashClick(ic, it) }
        } else {
            holder.textView.text = ic.cardName
            holder.numberView.text = StringUtil.formatCardNumber(ic.cardNumber)
        }
    }

    private var onItemClickListener: (() -> Unit)? = null

    /**
     * クリックイベントリスナーをセット
     * @param onItemClickListener クリックイベント
     */
    fun setOnItemClickListener(onItemClickListener: () -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 自身を削除
     * @param ic [IcCard]
     * @param view [View]
     */
    private fun onTrashClick(ic: IcCard, view: View?) {
        removeCard(ic)
    }

    /**
     * カードの削除とデータの更新通知
     * @param ic 削除対象のカードデータ
     */
    private fun removeCard(ic: IcCard) {
        // Removes the first element equal to ic, so when two cards are equal only the first match
        // is deleted.
        icCardList.remove(ic)
        // The callback carries no data. It only signals that a card was removed, and it runs
        // before the redraw.
        onItemClickListener?.invoke()
        // A full refresh is used because every later position, and with it its view type, shifts
        // down by one.
        notifyDataSetChanged()
    }
}
