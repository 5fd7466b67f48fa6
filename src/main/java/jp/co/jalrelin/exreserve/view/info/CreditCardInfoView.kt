/*
 * Shows a stored credit card as labeled rows. Company, masked number and date each fill an
 * InfoItemView, and an authentication note sits below them. Company and date rows hide on null or
 * empty input; the number row hides only on empty input.
 */
package jp.co.jalrelin.exreserve.view.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.ViewCreditCardInfoBinding

class CreditCardInfoView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding = ViewCreditCardInfoBinding.inflate(LayoutInflater.from(context), this, true)
  private val companyView: InfoItemView = binding.creditInfoCompany
  private val numberView: InfoItemView = binding.creditInfoNumber
  private val dateView: InfoItemView = binding.creditInfoDate
  private val authenticateView: TextView = binding.creditInfoAuthenticateText

  /**
   * Uses INVISIBLE rather than GONE, so the note keeps its space in the layout while hidden.
   */
  fun setAuthenticated(isAuthenticated: Boolean) {
    authenticateView.visibility = if (isAuthenticated) VISIBLE else INVISIBLE
  }

  fun setCompany(company: String?) {
    if (company.isNullOrEmpty()) {
      companyView.visibility = View.GONE
    }
    companyView.setValue(company)
  }

  fun setDate(date: String?) {
    if (date.isNullOrEmpty()) {
      dateView.visibility = View.GONE
    }
    dateView.setValue(date)
  }

  fun setNumber(number: String?) {
    // Null leaves the row exactly as it was; only an empty string hides it.
    if (number == null) return

    if (number.isEmpty()) {
      numberView.visibility = View.GONE
      return
    }

    // Keeps the last four characters, so "1234567812345678" is shown as "**** **** **** 5678".
    val lastDigits = number.substring(number.length - 4, number.length)
    numberView.setValue(String.format("**** **** **** %s", lastDigits))
  }
}
