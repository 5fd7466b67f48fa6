/*
 * Wraps a string list for a spinner so that the entry at hiddenPosition is left out of the opened
 * dropdown, while every other entry uses a separated item layout. Only getDropDownView is
 * overridden. The closed spinner still shows the selected item through ArrayAdapter's default
 * view, even when that item is the hidden one.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.co.jalrelin.exreserve.exride.R

internal class FirstHideSpinnerAdapter(
        context: Context,
        resId: Int,
        private val objects: List<String>
) : ArrayAdapter<String>(context, resId, objects) {
    /** 非表示にするポジション */
    var hiddenPosition = 0

    override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
    ): View {
        val inflater = LayoutInflater.from(context)
        return createDropDownView(inflater, position, convertView, parent)
    }

    /**
     * ドロップアイテムビューを作成
     */
    private fun createDropDownView(inflater: LayoutInflater, position: Int, convertView: View?, parent: ViewGroup): View =
            if (position == hiddenPosition) {
                // Returns an empty GONE view instead of nothing, since the dropdown needs a view
                // for every position.
                View(context)
                        .apply { visibility = View.GONE }
            } else {
                // convertView is not reused, and each call inflates a new row. As a result, an
                // empty placeholder from the hidden position is never handed back as a visible
                // row.
                inflater.inflate(R.layout.spinner_separated_dropdown_item, parent, false)
                        .also { view ->
                            view.findViewById<TextView>(R.id.separated_spinner_dropdown_text)?.text = getItem(position)
                            view.visibility = View.VISIBLE
                        }
            }

}
