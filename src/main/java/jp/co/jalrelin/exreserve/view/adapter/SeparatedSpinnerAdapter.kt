/*
 * An ArrayAdapter of strings whose drop-down rows use their own layout with a separator shown on
 * exactly one position; the closed spinner view is left to ArrayAdapter and resourceId.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import jp.co.jalrelin.exreserve.exride.R

open class SeparatedSpinnerAdapter(
    context: Context,
    resourceId: Int,
    objects: MutableList<String>,
    private val separatorPosition: Int
) : ArrayAdapter<String>(
    context,
    resourceId,
    objects
) {
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val inflater = LayoutInflater.from(context)
        return buildDropDownView(inflater, position, convertView, parent)
    }

    private fun buildDropDownView(
        inflater: LayoutInflater,
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Recycled rows are reused; text and separator are both reset below, so nothing from an
        // earlier position carries over.
        val rowView = convertView
            ?: inflater.inflate(
                R.layout.spinner_separated_dropdown_item,
                parent,
                false
            )

        val textView = rowView.findViewById<TextView>(R.id.separated_spinner_dropdown_text)
        textView!!.text = getItem(position)

        val separator = rowView.findViewById<View>(R.id.separator)
        // INVISIBLE keeps the separator's space on the other rows. With separatorPosition 2 only
        // the third row shows it; a position outside the list shows it on none.
        separator!!.visibility = if (position == separatorPosition) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        return rowView
    }
}
