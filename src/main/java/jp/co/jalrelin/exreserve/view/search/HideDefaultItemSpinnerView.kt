/*
 * Loads the inherited spinner with a HideDefaultItemSpinnerAdapter in one of two modes: hiding a
 * given value's row from the dropdown, or treating row 0 as a hidden placeholder. The second mode
 * records hideDefault so that onItemSelected hides titleTextView while row 0 is chosen.
 */
package jp.co.jalrelin.exreserve.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import jp.co.jalrelin.exreserve.view.SpinnerView

class HideDefaultItemSpinnerView constructor(
    context: Context,
    attrs: AttributeSet
) : SpinnerView(context, attrs) {

    /**
     * Only setItemsHideDefault sets this; setItemsWithValue keeps the old value.
     */
    private var hideDefault = false

    fun setItemsWithValue(items: List<String>, value: String, shouldSelectValue: Boolean) {
        val adapter = HideDefaultItemSpinnerAdapter(context, spinnerLayoutId, items)
        if (shouldSelectValue) {
            adapter.selectValue(value)
        }
        spinner.adapter = adapter
        spinner.setSelection(selectedPosition)
    }

    fun setItemsHideDefault(items: List<String>, shouldSelectValue: Boolean) {
        hideDefault = shouldSelectValue
        val adapter = HideDefaultItemSpinnerAdapter(context, spinnerLayoutId, items, shouldSelectValue)
        spinner.adapter = adapter
        spinner.setSelection(selectedPosition)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        super.onItemSelected(parent, view, position, id)

        // ヒントの特殊処理
        titleTextView.visibility = if (hideDefault && position == 0) {
            // INVISIBLE keeps the title's space, so the layout does not shift.
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
