/*
 * Builds a password entry block: an optional earlier-password field, a new password field, its
 * confirmation field, and a checkbox that shows or masks the text in the new and confirmation
 * fields. The inflated binding supplies every child view. The constructor reads one boolean styled
 * attribute, which decides whether the earlier-password field appears and which pair of hints the
 * other two layouts use. Ticking the checkbox hides the keyboard, switches both fields' input
 * type, and restores the caret in the focused field. Callers read each field's text through the
 * getters.
 */
package jp.co.jalrelin.exreserve.view.input

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText

import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewPasswordInputBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard

class PasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true adds the layout's views as children of this LinearLayout,
     * and the field properties below read from this binding, so it must be initialized first.
     */
    private val binding = ViewPasswordInputBinding.inflate(LayoutInflater.from(context), this, true)

    private val beforePasswordLayout =  binding.passwordInputBeforeLayout
    private val beforePasswordText = binding.passwordInputBeforeText

    private val newPasswordLayout = binding.passwordInputMainLayout
    private val newPasswordText = binding.passwordInputMain

    private val confirmPasswordLayout = binding.passwordInputConfirmLayout
    private val confirmPasswordText = binding.passwordInputConfirm

    private val passwordCheckbox = binding.passwordInputCheckbox

    private val newPasswordHint = context.getString(R.string.password_input_main)
    private val confirmPasswordHint = context.getString(R.string.password_input_main_confirm)

    private val beforePasswordHint = context.getString(R.string.password_input_after)
    private val beforePasswordConfirmHint = context.getString(R.string.password_input_after_confirm)

    init {
        context.obtainStyledAttributes(attrs, jp.co.jalrelin.exreserve.R.styleable.PasswordInputView, 0, 0).apply {
            // Reads the attribute at index 0 of the PasswordInputView styleable, which is false
            // when absent.
            setPasswordChange(getBoolean(0, false))
            // The checkbox is unchecked before its listener is attached, so init never runs
            // applyPasswordVisibility and the fields keep the input type set in the layout.
            setPasswordVisible(false)
            recycle()
        }

        passwordCheckbox.setOnCheckedChangeListener { _, isChecked ->
            applyPasswordVisibility(isChecked)
        }
    }

    /**
     * パスワードを設定
     */
    fun setPassword(password: String?) {
        // A null password leaves the current text untouched; only the new password field is ever
        // filled here.
        password ?: return
        newPasswordText.setText(password)
    }

    fun getBeforePasswordText() = beforePasswordText.text.toString()
    fun getConfirmText() = confirmPasswordText.text.toString()
    fun getNewPasswordText() = newPasswordText.text.toString()

    /*
     * パスワードの表示処理
     */
    private fun applyPasswordVisibility(checked: Boolean) {
        (context as? Activity)?.hideKeyboard()

        // The caret is read before either input type changes and put back at the end; for example,
        // a caret at 5 in an 8-character field returns to 5.
        val cursorPosition = getCurrentCursorPosition()
        val inputType = if (checked) {
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                    InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_TEXT_VARIATION_PASSWORD or
                    InputType.TYPE_CLASS_TEXT
        }

        // The visible-password variation makes TextView use a monospace typeface, so the new
        // field's current typeface is saved and reapplied to both fields.
        val typeface: Typeface = newPasswordText.typeface

        newPasswordText.apply {
            setInputType(inputType)
            this.typeface = typeface
        }

        confirmPasswordText.apply {
            setInputType(inputType)
            this.typeface = typeface
        }

        setCursorPosition(cursorPosition)
    }

    /*
     * カーソル位置の取得
     */
    private fun getCurrentCursorPosition(): Int {
        // Returns 0 when nothing inside this view has focus or the focused view is not an
        // AppCompatEditText.
        val focus = findFocus() ?: return 0
        val editText = focus as? AppCompatEditText ?: return 0
        return editText.selectionStart
    }

    /*
     * カーソル位置を設定する
     */
    private fun setCursorPosition(cursorPosition: Int) {
        val focus = findFocus() ?: return
        if (focus is AppCompatEditText) {
            // Acts on whichever field holds focus, which may be the earlier-password field whose
            // input type is not changed.
            focus.setSelection(cursorPosition)
        }
    }

    /*
     * パスワード変更 hintの切り替え
     */
    private fun setPasswordChange(isPasswordChange: Boolean) {
        // With the attribute true, the earlier-password layout is shown and the other two layouts
        // take the password_input_after hints; otherwise it is GONE and they use the
        // password_input_main hints.
        if (isPasswordChange) {
            beforePasswordLayout.visibility = VISIBLE
            newPasswordLayout.hint = beforePasswordHint
            confirmPasswordLayout.hint = beforePasswordConfirmHint
        } else {
            beforePasswordLayout.visibility = GONE
            newPasswordLayout.hint = newPasswordHint
            confirmPasswordLayout.hint = confirmPasswordHint
        }
    }

    private fun setPasswordVisible(isChecked: Boolean) {
        passwordCheckbox.isChecked = isChecked
    }
}
