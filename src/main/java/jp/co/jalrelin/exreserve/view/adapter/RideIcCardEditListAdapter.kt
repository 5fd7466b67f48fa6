/*
 * Lets the user rename, delete and reorder IC cards by changing the caller's own mutable list in
 * place. Each row's text watcher writes typed names back through updateCardName, its trash button
 * removes the card, and a touch-down on its handle passes the holder to the drag-start listener.
 * Swaps, removals and text edits each fire the change listener.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.IcCard

class RideIcCardEditListAdapter(
    private val icCards: MutableList<IcCard>
) : RecyclerView.Adapter<RideIcCardEditListAdapter.EditItemViewHolder>() {
    /**
     * Holds the three row views plus the watcher now attached to cardText, kept so the next bind
     * can detach it.
     */
    class EditItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val trashButton: ImageView = view.findViewById(R.id.ic_card_edit_trash)!!
        val cardText: TextView = view.findViewById(R.id.ic_card_text)!!
        val handleView: ImageView = view.findViewById(R.id.ic_card_edit_handle)!!
        var textWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EditItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_ic_card_drag_item, parent, false)
        return EditItemViewHolder(view)
    }

    /**
     * While true, afterTextChanged in every row skips both the change listener and the rename;
     * only removeCard sets it.
     */
    private var updating = false
    private var changeItemListener: (() -> Unit)? = null
    private var dragStartListener: ((EditItemViewHolder) -> Unit)? = null

    fun setChangeItemListener(
        onChangeItemListener: () -> Unit
    ) {
        changeItemListener = onChangeItemListener
    }

    fun setDragStartListener(
        onDragStartListener: (EditItemViewHolder) -> Unit
    ) {
        dragStartListener = onDragStartListener
    }

    /**
     * Swaps the two entries rather than shifting those between them: with cards [A, B, C],
     * moveItem(0, 2) gives [C, B, A].
     */
    fun moveItem(
        fromPosition: Int,
        toPosition: Int
    ) {
        Collections.swap(icCards, fromPosition, toPosition)
        changeItemListener?.invoke()
    }

    /**
     * The change listener runs before the card leaves the list; the whole list is then rebound
     * because every position after the removed card shifts by one.
     */
    private fun removeCard(card: IcCard) {
        updating = true
        changeItemListener?.invoke()
        icCards.remove(card)
        notifyDataSetChanged()
        updating = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: EditItemViewHolder,
        position: Int
    ) {
        val card = icCards[position]
        // The watcher of the card this row showed before is dropped, so setting and editing the
        // text reach only the card bound now.
        holder.cardText.removeTextChangedListener(holder.textWatcher)
        holder.cardText.text = card.cardName
        holder.trashButton.setOnClickListener { removeCard(card) }
        // Returning true consumes every touch on the handle; only ACTION_DOWN starts a drag.
        holder.handleView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartListener?.let { it(holder) }
                }
            }
            true
        }
        // The watcher captures this bind's card, so a rename lands on that object itself rather
        // than on whatever sits at the row's position later.
        holder.textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!updating) {
                    changeItemListener?.let { it() }
                    card.updateCardName(s.toString())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
        holder.cardText.addTextChangedListener(holder.textWatcher)
    }

    override fun getItemCount(): Int = icCards.size
}
