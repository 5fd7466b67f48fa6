/*
 * Holds three address rows, each a text field with a mail type spinner; rows two and three also
 * have an addition button and a divider. setItems fills all three, hideInputLayouts hides empty
 * rows two and three, and an addition button shows its row and the next row's button.
 * mailInputItems reads back only the visible rows.
 */
package jp.co.jalrelin.exreserve.view.mail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import jp.co.jalrelin.exreserve.databinding.ViewMailInputIncreasingBinding
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailInputItem
import jp.co.jalrelin.exreserve.model.mail.MailType
import jp.co.jalrelin.exreserve.view.search.SeparatedSpinnerView

/**
 * Up to three mail address inputs: the first with a confirmation field, the second and third
 * shown by their addition buttons.
 */
class MailInputIncreasingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * additionButton and divider are null for the first row, which this view never hides.
     */
    private class Row(
        val layout: TextInputLayout,
        val text: TextInputEditText,
        val typeSpinner: SeparatedSpinnerView,
        val additionButton: View?,
        val divider: View?
    )

    private val binding = ViewMailInputIncreasingBinding.inflate(LayoutInflater.from(context), this, true)

    private val rows = listOf(
        Row(binding.address1InputLayout, binding.address1TextInputEditText, binding.address1InputTypeSpinner, null, null),
        Row(binding.address2InputLayout, binding.address2TextInputEditText, binding.address2InputTypeSpinner,
            binding.address2AdditionButton, binding.aboveAddress2Divider.root),
        Row(binding.address3InputLayout, binding.address3TextInputEditText, binding.address3InputTypeSpinner,
            binding.address3AdditionButton, binding.aboveAddress3Divider.root)
    )

    /** Until setItems, the inputs stand for the new addresses 1 to 3 that a sign-up sends. */
    private var items: List<MailInputItem> = List(rows.size) { MailInputItem("", "", MailAddressInfo(it + 1, "", MailType.NONE, false)) }

    /** The items of the shown inputs, with the addresses and mail types as they are entered now. */
    val mailInputItems: List<MailInputItem>
        get() = rows.zip(items).filter { (row, _) -> row.layout.isVisible }.map { (row, item) ->
            item.apply {
                // The getter writes into the held items through apply, so each read updates the
                // objects in items as well as returning them.
                address = row.text.text.toString()
                // Spinner positions stand for MailType ordinals, as setItems sets them; any other
                // position reads as not simple.
                isSimple = row.typeSpinner.selectedPosition == MailType.SIMPLE.ordinal
            }
        }

    init {
        val labels = MailType.getLabels(context)
        rows.forEachIndexed { index, row ->
            row.typeSpinner.setStringList(labels)
            row.additionButton?.setOnClickListener { showRow(index) }
        }
    }

    fun setItems(items: List<MailInputItem>) {
        // Pads to three items with empty ones and drops any beyond three, e.g. two items give a
        // third, empty item.
        this.items = List(rows.size) { items.getOrNull(it) ?: MailInputItem.createEmpty() }
        rows.forEachIndexed { index, row ->
            val item = this.items[index]
            row.layout.hint = item.title
            row.text.setText(item.address)
            row.typeSpinner.selectedPosition = item.mailType.ordinal
        }
        // Prefilling the confirmation with the first address makes isFirstAddressMatchingInput
        // true until either field is edited.
        binding.address1ConfirmTextInputEditText.setText(this.items[0].address)
        binding.address1InputDescriptionText.text = this.items[0].memo
        binding.address1InputDescriptionText.isVisible = !this.items[0].memo.isNullOrEmpty()
    }

    fun setItemsWithMailType(items: List<MailInputItem>, hasDefaultMail: Boolean) {
        setItems(items)
        // hasDefaultMail goes to the hide parameter, so the type choices are hidden when there is
        // a default mail.
        setMailTypeVisibility(hasDefaultMail)
    }

    /** Hides the mail type choices when [hide] is true. */
    fun setMailTypeVisibility(hide: Boolean) {
        rows.forEach { it.typeSpinner.visibility = if (hide) View.GONE else View.VISIBLE }
    }

    /** Hides the second and third inputs that hold no address, leaving their addition buttons. */
    fun hideInputLayouts() {
        rows.forEachIndexed { index, row ->
            if (index > 0 && row.text.text.isNullOrEmpty()) {
                row.layout.visibility = View.GONE
                row.typeSpinner.visibility = View.GONE
                row.divider?.visibility = View.GONE
                // Rows go in order, so row 3's button depends on row 2 as just set: with both
                // empty, row 2 is hidden with its button shown and row 3 hidden with its button
                // gone; with row 2 filled, row 3's button shows.
                row.additionButton?.visibility = if (index == 1 || rows[index - 1].layout.isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    fun setBottomDividerVisibility(isVisible: Boolean) {
        binding.bottomDivider.isVisible = isVisible
    }

    /** Whether the first address and its confirmation are the same. */
    fun isFirstAddressMatchingInput(): Boolean =
        binding.address1TextInputEditText.text.toString() == binding.address1ConfirmTextInputEditText.text.toString()

    private fun showRow(index: Int) {
        val row = rows[index]
        row.layout.visibility = View.VISIBLE
        // Copies the first row's spinner visibility so the shown row keeps a hiding made by
        // setMailTypeVisibility.
        row.typeSpinner.visibility = rows[0].typeSpinner.visibility
        row.divider?.visibility = View.VISIBLE
        row.additionButton?.visibility = View.GONE
        // Shows the next row's addition button; after the third row there is none and getOrNull
        // gives null.
        rows.getOrNull(index + 1)?.additionButton?.visibility = View.VISIBLE
    }
}
