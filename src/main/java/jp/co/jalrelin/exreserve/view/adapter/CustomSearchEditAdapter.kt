/*
 * Shows an editable list of CustomSearchEdit entries whose rows can be deleted with a trash button
 * or reordered by dragging a handle. The adapter edits the caller's customSearchEditList in place,
 * so removals and swaps show up directly in the caller's list. Dragging is not run here. A touch
 * on a row's handle passes that row's holder to the listener set through setOnDragStartListener.
 * That listener is expected to start the drag, and moveItem then reorders the list as rows pass
 * each other.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import jp.co.jalrelin.exreserve.databinding.ListCustomSearchEditItemBinding
import jp.co.jalrelin.exreserve.model.CustomSearchEdit

class CustomSearchEditAdapter(
    val customSearchEditList: MutableList<CustomSearchEdit>
) : RecyclerView.Adapter<CustomSearchEditAdapter.ViewHolder>(){

    init {
        // Stable ids come from each entry's searchId through getItemId, so RecyclerView can track
        // rows across removals and swaps; two entries with the same searchId would confuse this
        // tracking.
        setHasStableIds(true)
    }

    class ViewHolder(listCustomSearchEditItemBinding: ListCustomSearchEditItemBinding) : RecyclerView.ViewHolder(listCustomSearchEditItemBinding.root) {
        private val nameText = listCustomSearchEditItemBinding.customSearchEditName

        val trashButton = listCustomSearchEditItemBinding.customSearchEditTrash
        val handleView = listCustomSearchEditItemBinding.customSearchEditHandle

        fun setNameText(text: String) {
            nameText.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ListCustomSearchEditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setNameText(customSearchEditList[position].customSearch.name)
        // Both listeners are set again on every bind and capture the holder rather than the
        // position, so a recycled row acts on the item it currently shows.
        holder.handleView.setOnTouchListener { v, event -> onHandleTouch(holder, v, event) }
        holder.trashButton.setOnClickListener { onTrashClick(holder, it) }
    }

    override fun getItemCount() = customSearchEditList.size
    /**
     * The id follows the item, not its position, as setHasStableIds requires.
     */
    override fun getItemId(position: Int) = customSearchEditList[position].searchId

    private var onDragStartListener: ((RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * ドラッグ開始イベントリスナーをセット
     * @param onDragStartListener ドラッグ開始イベント
     */
    fun setOnDragStartListener(onDragStartListener: (holder: RecyclerView.ViewHolder) -> Unit) {
        this.onDragStartListener = onDragStartListener
    }

    /**
     * ハンドルがタッチされたらViewHolderを引数にしてリスナーをコール
     * @param holder 対象のViewHolder
     * @param view [View]
     * @param motionEvent [MotionEvent]
     */
    private fun onHandleTouch(holder: ViewHolder, view: View?, motionEvent: MotionEvent?): Boolean {
        onDragStartListener?.invoke(holder)
        // Returning false leaves the touch unconsumed, and the listener is invoked for every event
        // on the handle (down, move, up), not only the first one.
        return false
    }

    /**
     * 自身を削除
     * @param holder 対象のViewHolder
     * @param view [View]
     */
    private fun onTrashClick(holder: ViewHolder, view: View?) {
        // adapterPosition is read once; if the layout has not caught up it can report
        // NO_POSITION (-1), in which case nothing is removed.
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        customSearchEditList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * リストの要素を入れ替え
     * @param fromPosition ドラッグした要素のポジション
     * @param toPosition 入れ替わった要素のポジション
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Swaps exactly two entries, for example positions 2 and 3, rather than removing one and
        // reinserting it. Only the list is changed, and no notify call is made here.
        Collections.swap(customSearchEditList, fromPosition, toPosition)
    }
}
