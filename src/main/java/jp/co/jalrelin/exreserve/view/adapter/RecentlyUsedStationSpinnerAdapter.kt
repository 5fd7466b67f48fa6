/*
 * Adapts a spinner's station list whose first entry may be a recently-used-stations heading. That
 * heading is drawn with its own layout and disabled, while every other row is a plain dropdown
 * item with a separator line shown only at separatorIndex.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode

class RecentlyUsedStationSpinnerAdapter(
    context: Context,
    resource: Int,
    objects: MutableList<String>,
    private var separatorIndex: Int
) :
    SeparatedSpinnerAdapter(context, resource, objects, separatorIndex) {
    /**
     * Returning false makes the list ask isEnabled for each row, which lets the heading row be
     * skipped.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // 先頭項目「最近使った駅」の場合
        if (position == 0 && getItem(position) == StationCode.getName(context, StationCode.UNKNOWN)) {
            return LayoutInflater.from(context).inflate(R.layout.spinner_separated_dropdown_recently_used_station_header_item, parent, false)
        }
        return createItemView(LayoutInflater.from(context), position, parent)
    }

    /**
     * A fresh view is inflated on each call, and convertView is not reused. The separator is set
     * to INVISIBLE rather than GONE, so every row keeps the same height.
     */
    private fun createItemView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View {
        val singleItemView = inflater.inflate(R.layout.spinner_separated_dropdown_item, parent, false)
        (singleItemView.findViewById<View>(R.id.separated_spinner_dropdown_text) as TextView).text = getItem(position)
        singleItemView.findViewById<View>(R.id.separator)!!.visibility = if (position == separatorIndex) View.VISIBLE else View.INVISIBLE
        return singleItemView
    }

    /**
     * This uses the same heading test as getDropDownView, so the heading row can never be picked.
     */
    override fun isEnabled(position: Int): Boolean {
        // 先頭項目「最近使った駅」の場合
        if (position == 0 && getItem(position) == StationCode.getName(context, StationCode.UNKNOWN)) {
            return false
        }
        return super.isEnabled(position)
    }
}
