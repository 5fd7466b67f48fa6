/*
 * Supplies spinner rows from a string list, hiding from the dropdown the row picked by selectValue
 * and, when hideDefaultItem is set, row 0 as well. The closed spinner then draws row 0 in the hint
 * color so it reads as a placeholder.
 */
package jp.co.jalrelin.exreserve.view.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.exride.R

class HideDefaultItemSpinnerAdapter(
    context: Context,
    resource: Int,
    objects: List<String>,
    private val hideDefaultItem: Boolean = false
) : ArrayAdapter<String>(context, resource, objects) {

    private var items = objects
    /**
     * -1 hides nothing; selectValue stores the first matching index or -1, so with duplicates only
     * the earliest copy is hidden.
     */
    private var selectedPosition = -1

    fun selectValue(value: String) {
        selectedPosition = items.indexOf(value)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val labelView = super.getDropDownView(position, convertView, parent) as TextView
        // Views are recycled, so both branches must reset visibility and height.
        if (position == selectedPosition) {
            labelView.visibility = View.GONE
            labelView.height = 0
            labelView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            labelView.visibility = View.VISIBLE
            labelView.height = context.resources.getDimension(R.dimen.train_search_item_height).toInt()
            labelView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }


        // Checked after the selection test so row 0 stays hidden either way.
        if (hideDefaultItem && position == 0) {
            labelView.visibility = View.GONE
            labelView.height = 0
            labelView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        return labelView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val labelView = super.getView(position, convertView, parent)
        if (labelView is TextView) {
            if (hideDefaultItem && position == 0) {
                // A new TextView supplies the theme's hint colors.
                labelView.setTextColor(TextView(context).hintTextColors)
            } else {
                labelView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }
        return labelView
    }
}
