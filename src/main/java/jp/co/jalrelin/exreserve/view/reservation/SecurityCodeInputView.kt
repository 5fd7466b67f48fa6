/*
 * Wraps a security code field and its info button. The field's font uses the 16sp dimension while
 * empty and the 20sp dimension once it holds any text. A text watcher reapplies this after each
 * edit, and init applies it once for the starting text. code returns the current text as a String.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import jp.co.jalrelin.exreserve.databinding.ViewSecurityCodeInputBinding
import jp.co.jalrelin.exreserve.exride.R

class SecurityCodeInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding =
        ViewSecurityCodeInputBinding.inflate(LayoutInflater.from(context), this, true)

    fun getSecurityCodeInfoButton(): ImageButton = binding.securityCodeInfo

    /**
     * The hint is set from resources here because this initializer runs at construction.
     */
    private val codeInput: AppCompatEditText = binding.securityCodeInputText.apply {
        hint = getContext().getString(R.string.security_code_input_hint)

    }

    val code: String
        get() = codeInput.text.toString()

    /**
     * Runs after the property initializers above it, so binding and codeInput already exist.
     */
    init {
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateTextSize(editable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The watcher fires only on changes, so the starting size is set here directly.
        updateTextSize(codeInput.text)
    }

    private fun updateTextSize(editable: Editable?) {
        if (editable != null && editable.isNotEmpty()) {
            // getDimension returns pixels, so the size is passed as pixels to avoid scaling it
            // twice.
            codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_20sp))
        } else {
            codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_16sp))
        }
    }
}
