/*
 * Shows a password in a single InfoItemView row. The row is masked by giving its inner text view a
 * password input type at construction. setPassword hides the whole row for null or empty input;
 * otherwise the text is drawn as masking dots.
 */
package jp.co.jalrelin.exreserve.view.info

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.ViewPasswordInfoBinding
import jp.co.jalrelin.exreserve.exride.R

class PasswordInfoView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding = ViewPasswordInfoBinding.inflate(LayoutInflater.from(context), this, true)
  private val passwordView: InfoItemView = binding.passwordInfoNumber

  init {
    setPasswordVisible(false)
  }

  /**
   * Reaches into InfoItemView's child by id because InfoItemView has no setter for input type. The
   * visible-password variant would show plain characters.
   */
  private fun setPasswordVisible(isVisible: Boolean) {
    val inputType = if (isVisible) {
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    } else {
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    (passwordView.findViewById<View>(R.id.info_item_text) as TextView).inputType = inputType
  }


  fun setPassword(password: String?) {
    if (password.isNullOrEmpty()) {
      passwordView.visibility = View.GONE
    }
    passwordView.setValue(password)
  }
}
