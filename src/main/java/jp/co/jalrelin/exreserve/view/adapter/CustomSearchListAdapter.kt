/*
 * Lists saved CustomSearch entries as radio buttons and reports the tapped entry through one
 * optional callback. The first two rows are styled apart from the rest: they use bold text, and a
 * divider is shown only in the second row.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.realm.model.CustomSearch

class CustomSearchListAdapter(
    private val customSearchList: List<CustomSearch>
) : RecyclerView.Adapter<CustomSearchListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val dividerView = itemView.findViewById<View>(R.id.divider)
        val nameRadioButton: RadioButton = itemView.findViewById(R.id.custom_search_item_name)

        fun bind(position: Int, text: String) {
            nameRadioButton.apply {
                this.text = text
                // 先頭2件は太字で表示
                typeface = if (position < 2) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
            }
            // 2件目のみ区切り線を表示
            dividerView!!.visibility = if (position == 1) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_custom_search_item, parent, false))

    override fun getItemCount() = customSearchList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds nothing for a position at or past the list size.
        if (position >= itemCount) {
            return
        }
        customSearchList[position].also { customSearch ->
            holder.bind(
                position = position,
                text = customSearch.name
            )
            // Captures the CustomSearch object itself, so the callback receives the item that was
            // bound, not one looked up later by position.
            holder.nameRadioButton.setOnClickListener { onItemClick(customSearch, it) }
        }
    }

    private var onItemClickListener: ((customSearch: CustomSearch) -> Unit)? = null

    /**
     * クリックイベントリスナーをセット
     * @param listener クリックイベント
     */
    fun setOnItemClickListener(listener: ((customSearch: CustomSearch) -> Unit)?) {
        // Passing null clears the listener, and taps are then ignored.
        onItemClickListener = listener
    }

    private fun onItemClick(customSearch: CustomSearch, view: View?) {
        onItemClickListener?.invoke(customSearch)
    }
}
