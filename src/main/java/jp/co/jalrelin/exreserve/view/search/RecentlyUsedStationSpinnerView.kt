/*
 * Swaps in a RecentlyUsedStationSpinnerAdapter for the parent's separated adapter, giving it a
 * mutable copy of the items and the separator index, then redraws the spinner and reapplies
 * selectedPosition.
 */
package jp.co.jalrelin.exreserve.view.search

import android.content.Context
import android.util.AttributeSet
import jp.co.jalrelin.exreserve.view.adapter.RecentlyUsedStationSpinnerAdapter

class RecentlyUsedStationSpinnerView(
    context: Context,
    attrs: AttributeSet
) : SeparatedSpinnerView(context, attrs) {

    override fun setItems(items: List<String>, separatorPosition: Int) {
        val adapter = RecentlyUsedStationSpinnerAdapter(context, spinnerLayoutId, items.toMutableList(), separatorPosition)
        spinner.adapter = adapter
        spinner.invalidate()
        spinner.setSelection(selectedPosition)
    }
}
