/*
 * Shows a title beside a switch. A tap anywhere on the container flips the switch, and checked
 * changes reach the listener from setOnCheckedListener unless eventEnabled is false.
 * setEventDisableCheckedValue uses that flag to change the value silently. The checked value
 * survives state restoration by being copied into the @State field before saving and back onto the
 * switch after restoring.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewSwitchabelTextBinding
import jp.co.jalrelin.exreserve.exride.R

/**
 * タイトルとスイッチを持つビュー
 */
class SwitchableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSwitchabelTextBinding =
        ViewSwitchabelTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * イベント有効検知
     */
    private var eventEnabled: Boolean = true

    /**
     * A copy of the switch value, current only during onSaveInstanceState and after
     * onRestoreInstanceState.
     */
    @State
    var instanceCheckedState: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            jp.co.jalrelin.exreserve.R.styleable.SwitchableTextView, 0, 0
        )
        binding.titleText.setText(typedArray.getString(0))

        typedArray.recycle()

        // Toggling through the container fires the switch's checked-change listener, just like a
        // direct switch change.
        binding.container.setOnClickListener { toggleOnClick(this, it) }
    }

    private fun toggleOnClick(parent: SwitchableTextView, view: View) {
        with(parent.binding.switchView) {
            this.isChecked = !this.isChecked
        }
    }

    private fun onCheckedChange(
        parent: SwitchableTextView,
        listener: (Boolean) -> Unit,
        compoundButton: CompoundButton,
        b: Boolean
    ) {
        if (parent.eventEnabled) {
            listener(b)
        }
    }

    fun isChecked() = binding.switchView.isChecked

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        // Runs after StateSaver has filled instanceCheckedState from the bundle. When eventEnabled
        // is true, this also fires the checked listener.
        binding.switchView.isChecked = instanceCheckedState
    }

    override fun onSaveInstanceState(): Parcelable {
        // Copied here because StateSaver saves the field, not the switch itself.
        instanceCheckedState = binding.switchView.isChecked
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    fun setChecked(value: Boolean) {
        binding.switchView.isChecked = value
    }

    fun setEnable(enable: Boolean) {
        isEnabled = enable
        binding.container.isEnabled = enable
        binding.switchView.isEnabled = enable
        binding.titleText.isEnabled = enable
        binding.titleText.setTextColor(
            ContextCompat.getColor(
                context,
                if (enable) R.color.black else R.color.pastel_gray
            )
        )
    }

    fun setEventDisableCheckedValue(value: Boolean) {
        // The listener stays silent because onCheckedChange reads the flag during the isChecked
        // change. The flag ends true whatever its earlier value.
        eventEnabled = false
        binding.switchView.isChecked = value
        eventEnabled = true
    }

    fun setEventEnable(enable: Boolean) {
        this.eventEnabled = enable
    }

    fun setOnCheckedListener(listener: (Boolean)->Unit) {
        binding.switchView.setOnCheckedChangeListener { compoundButton, checked ->
            onCheckedChange(
                this, listener, compoundButton, checked
            )
        }
    }
}
