package jp.co.jalrelin.exreserve.view.mail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.model.mail.MailInputItem

/**
 * A column of [MailInputView]s, one for each mail address item.
 */
class MailInputBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val inputViews = mutableListOf<MailInputView>()

    /** The items with the addresses as they are typed now. */
    val mailInputItems: List<MailInputItem>
        get() = inputViews.map { it.getItem() }

    init {
        orientation = VERTICAL
        // Starts with one empty input and its mail type choice hidden, until setItems is called.
        setItems(listOf(MailInputItem.createEmpty()), false)
    }

    fun setItems(items: List<MailInputItem>, isEnabled: Boolean) {
        // Earlier views and anything typed into them are dropped.
        removeAllViews()
        inputViews.clear()
        items.forEach { item ->
            val view = MailInputView(context)
            view.setItem(item)
            inputViews.add(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setItemCheckBoxEnable(isEnabled)
    }

    /** The mail type choice can be made only while enabled. */
    fun setItemCheckBoxEnable(isEnabled: Boolean) {
        // Disabled hides the choice with GONE rather than greying it out.
        inputViews.forEach { it.setTypeVisibility(if (isEnabled) View.VISIBLE else View.GONE) }
    }

    /**
     * False when there are no inputs at all.
     */
    fun hasEmptyItem(): Boolean = inputViews.any { it.getMailAddress().isEmpty() }
}
