package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that refuses pasting, so a confirmation entry has to be typed again.
 */
class PasteInvalidTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning false leaves the item unhandled, so nothing is pasted. Both plain paste and
        // paste as plain text are covered.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) return false
        return super.onTextContextMenuItem(id)
    }

    /**
     * No suggestion popup, so a suggested word cannot replace typed text.
     */
    override fun isSuggestionsEnabled(): Boolean = false
}
