/*
 * Wraps a single InfoItemView row for an IC number: setTitle changes its label and setNumber its
 * value, which InfoItemView hides when empty.
 */
package jp.co.jalrelin.exreserve.view.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewIcInfoBinding

class ICInfoView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding = ViewIcInfoBinding.inflate(LayoutInflater.from(context), this, true)
  private val numberView: InfoItemView = binding.icNumber

  fun setNumber(text: String) {
    numberView.setValue(text)
  }

  /**
   * The parameter is non-null, so InfoItemView always shows the label, even for an empty string.
   */
  fun setTitle(text: String) {
    numberView.setTitle(text)
  }
}
