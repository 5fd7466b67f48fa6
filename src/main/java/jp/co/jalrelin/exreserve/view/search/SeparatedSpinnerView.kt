/*
 * Loads a string list and a separator index into the inherited spinner through a
 * SeparatedSpinnerAdapter, then reapplies selectedPosition; setItems is open so subclasses can
 * supply another adapter with the same steps.
 */
package jp.co.jalrelin.exreserve.view.search

import android.content.Context
import android.util.AttributeSet
import jp.co.jalrelin.exreserve.view.SpinnerView
import jp.co.jalrelin.exreserve.view.adapter.SeparatedSpinnerAdapter

open class SeparatedSpinnerView constructor(
    context: Context,
    attrs: AttributeSet
) : SpinnerView(context, attrs) {

    open fun setItems(items: List<String>, separatorPosition: Int) {
        val adapter = SeparatedSpinnerAdapter(context, spinnerLayoutId, items.toMutableList(), separatorPosition)
        spinner.adapter = adapter
        spinner.invalidate()
        spinner.setSelection(selectedPosition)
    }
}
