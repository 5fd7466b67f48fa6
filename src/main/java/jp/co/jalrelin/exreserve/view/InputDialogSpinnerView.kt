/*
 * LinearLayout wrapping a Spinner that sizes its dropdown from the view's own width, runs a hook
 * on touch-down and reports selection changes through a lambda. Styled attributes read at
 * construction set the dropdown width rules, the item and dropdown layouts and whether the divider
 * shows. Items come either from setItems, which builds a recently-used-station adapter, or from
 * setStringList or setAdapter with a plain ArrayAdapter. selectedPosition mirrors the spinner and
 * is what notifySelection compares against, so a spinner event for the position already stored is
 * never reported.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewInputDialogSpinnerBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.view.adapter.RecentlyUsedStationSpinnerAdapter

class InputDialogSpinnerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    AdapterView.OnItemSelectedListener {

    /**
     * Writing this also moves the spinner, which can call onItemSelected later; notifySelection
     * then sees the same position and does not invoke the listener.
     */
    internal var selectedPosition: Int = 0
        set(value) {
            field = value
            spinner.setSelection(value)
        }

    private val binding = ViewInputDialogSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    internal var spinner: Spinner = binding.inputDialogViewSpinner

    private var minDropDownWidth: Int = 0
    private var dropDownWidthFraction: Float = 0F
    private var itemLayoutResId: Int = 0
    private var dropDownLayoutResId: Int = 0
    private var touchDownCallback: (() -> Unit)? = null

    private var spinnerItemClickListener: ((InputDialogSpinnerView, Int) -> Unit)? = null

    init {
        spinner.onItemSelectedListener = this
        // The touch listener returns handleTouchEvent's result; true consumes the event before the
        // spinner handles it.
        spinner.setOnTouchListener { _, event -> handleTouchEvent(event) }

        val typedArray = context.obtainStyledAttributes(attrs, styleable.SpinnerView, 0, 0)

        minDropDownWidth = typedArray.getDimensionPixelSize(3, 0)
        // With base 1, a value of 50% yields 0.5; the default of 1 makes the dropdown as wide as
        // this view.
        dropDownWidthFraction =
            typedArray.getFraction(4, 1, 1, 1F)
        itemLayoutResId = typedArray.getResourceId(
            6, R.layout.spinner_input_dialog_item
        )
        dropDownLayoutResId =
            typedArray.getResourceId(2, R.layout.spinner_dropdown_item)
        // The spinner's selection is not saved or restored by the framework, leaving
        // selectedPosition as what later setSelection calls use.
        spinner.isSaveEnabled = false

        // A true attribute hides the divider; the default false shows it.
        binding.spinnerDivider.visibility =
            if (typedArray.getBoolean(1, false)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        typedArray.recycle()
    }

    /**
     * Only changes are reported, so a selection of the current position, including the initial 0,
     * is dropped.
     */
    private fun notifySelection(position: Int) {
        if (position != selectedPosition) {
            selectedPosition = position
            spinnerItemClickListener?.invoke(this, selectedPosition)
        }
    }

    private fun handleTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownCallback?.invoke()
                false
            }
            // Move events are consumed only for the recently used station adapter
            MotionEvent.ACTION_MOVE -> {
                spinner.adapter is RecentlyUsedStationSpinnerAdapter
            }
            else -> {
                false
            }
        }
    }

    fun setItems(items: List<String>, selectedItemPosition: Int) {
        val ad = RecentlyUsedStationSpinnerAdapter(context, itemLayoutResId, items.toMutableList(), selectedItemPosition)
        spinner.adapter = ad
        spinner.invalidate()
        // This selects the stored selectedPosition, not the selectedItemPosition handed to the
        // adapter.
        spinner.setSelection(selectedPosition)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        notifySelection(position)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed on every layout pass; for example, a 400 px view with fraction 0.5 and a 240
        // px minimum gives max(200, 240) = 240 px.
        spinner.dropDownWidth = maxOf((width * dropDownWidthFraction).toInt(), minDropDownWidth)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    fun setAdapter(adapter: ArrayAdapter<*>?) {
        spinner.adapter = adapter
        spinner.invalidate()
    }

    fun setOnSpinnerItemClickListener(onSpinnerItemClickListener: (InputDialogSpinnerView, Int) -> Unit) {
        spinnerItemClickListener = onSpinnerItemClickListener
    }

    fun setStringList(items: List<String>) {
        val adapter = ArrayAdapter(context, itemLayoutResId, items)

        adapter.setDropDownViewResource(dropDownLayoutResId)
        setAdapter(adapter)

        // Clamps a stale position to the new last index, so three items with position 5 give 2; an
        // empty list gives -1.
        if (items.size <= selectedPosition)
            selectedPosition = items.size - 1

        spinner.setSelection(selectedPosition)
    }
}
