/*
 * Shows a mail address input with a title hint, a two-choice type spinner and an optional
 * description, and keeps a MailInputItem model in step with them. Each setter writes both the
 * widget and a cached item, which is created empty on first use. setItem adopts the caller's item
 * and pushes its fields through those setters, and getItem copies the current widget values back
 * into that same instance. The typed address is also carried through state saving in a Bundle.
 */
package jp.co.jalrelin.exreserve.view.mail

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewMailInputBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.mail.MailInputItem

class MailInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private val binding =
        ViewMailInputBinding.inflate(LayoutInflater.from(context), this, true)

    private val mailAddressLayout = binding.mailAddressInputLayout
    private val mailAddressText = binding.mailAddressInputText
    private val mailInputTypeSpinner = binding.mailInputTypeSpinner
    private val descriptionText = binding.mailInputDescriptionText
    private val rootView = binding.mailInputNoticeLayout.root

    private var cachedItem: MailInputItem? = null

    init {
        // Fresh ids keep this instance's input and spinner ids apart from those of other
        // MailInputViews on the same screen; the address itself is saved by this view in
        // onSaveInstanceState.
        mailAddressText.id = generateViewId()
        mailInputTypeSpinner.id = generateViewId()
        mailInputTypeSpinner.setStringList(
            listOf(
                context.getString(R.string.mail_type_simple_disable),
                context.getString(R.string.mail_type_simple_enable)
            )
        )
        // set Attribute if exits
        context.obtainStyledAttributes(attrs, styleable.MailInputView, 0, 0).apply {
            // Indexes into the MailInputView styleable array: 2 is read as the title, 1 hides the
            // type spinner when true, and 0 is the description text.
            val mailTitle = getString(2)
            val isHidden = getBoolean(1, false)
            val isVisibleDescription = getString(0)

            setMailTitle(mailTitle)
            setDescriptionText(isVisibleDescription)
            setTypeVisibility(if (isHidden) View.GONE else View.VISIBLE)
            recycle()
        }
    }

    /**
     * Creates the model lazily, so the setters called from init, before any setItem, still have an
     * item to write into.
     */
    private fun ensureItem(): MailInputItem {
        if (cachedItem == null) cachedItem = MailInputItem.createEmpty()
        return cachedItem!!
    }

    /**
     * Position 0 is the first entry set in init, so any other position counts as simple mail;
     * setSimpleMail maps true to 1 and false to 0.
     */
    private fun isSimpleMail() = mailInputTypeSpinner.selectedPosition != 0

    /* hide view  */
    fun hide() {
        rootView.visibility = View.GONE
    }

    private fun setMailTitle(value: String?) {
        mailAddressLayout.hint = value
        ensureItem().title = value
    }

    private fun setSimpleMail(value: Boolean) {
        mailInputTypeSpinner.selectedPosition = if (value) 1 else 0
        // sync with model
        ensureItem().isSimple = value
    }

    fun setDescriptionText(value: String?) {
        descriptionText.let {
            it.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text = value
            // sync with model
            ensureItem().memo = value
        }
    }

    fun setTypeVisibility(value: Int) {
        mailInputTypeSpinner.visibility = value
    }

    fun setMailAddress(value: String?) {
        mailAddressText.setText(value)
        // sync with model
        ensureItem().address = value
    }

    fun getMailAddress() = mailAddressText.text.toString()

    fun setItem(item: MailInputItem) {
        cachedItem = item
        setMailTitle(item.title)
        setMailAddress(item.address)
        setSimpleMail(item.isSimple)
        setDescriptionText(item.memo)
    }

    /**
     * Returns the cached instance itself, so an item passed to setItem is updated in place; a null
     * memo comes back as an empty string after passing through the TextView.
     */
    fun getItem(): MailInputItem {
        return ensureItem().apply {
            title = mailAddressLayout.hint?.toString()
            address = getMailAddress()
            memo = descriptionText.text.toString()
            isSimple = isSimpleMail()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            // The super state and the address are read under the simple names of Parcelable and of
            // this class, the keys onSaveInstanceState writes; restoring the address also updates
            // the model.
            super.onRestoreInstanceState(state.getParcelable(Parcelable::class.java.simpleName))
            state.getString(this::class.java.simpleName).apply {
                setMailAddress(this)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return bundleOf(
            Parcelable::class.java.simpleName to super.onSaveInstanceState(),
            MailInputView::class.java.simpleName to getMailAddress()
        )
    }
}
