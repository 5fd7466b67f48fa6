/*
 * Provides one label-and-value row that the other info views reuse. Title and value can come from
 * XML attributes at inflation and be replaced later through setTitle and setValue. Both setters
 * hide their text view instead of showing a placeholder.
 */
package jp.co.jalrelin.exreserve.view.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.R
import jp.co.jalrelin.exreserve.databinding.ViewInfoItemBinding

class InfoItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding = ViewInfoItemBinding.inflate(LayoutInflater.from(context), this, true)
  private val titleView: TextView = binding.infoItemTitle
  private val textView: TextView = binding.infoItemText

  /**
   * Runs after the binding is inflated, so setTitle and setValue find their views. An attribute
   * left out of the XML reads as null, so that text starts hidden.
   */
  init {
    val typedArray = context.obtainStyledAttributes(
      attrs,
      R.styleable.InfoItemView,
      0,
      0
    )

    // Attribute indices within R.styleable.InfoItemView
    val titleText = typedArray.getString(1)
    val valueText = typedArray.getString(0)

    setTitle(titleText)
    setValue(valueText)

    typedArray.recycle()
  }

  /**
   * With hideIfEmpty false, null or empty text is written as-is and the view keeps its current
   * visibility.
   */
  fun setValue(value: String?, hideIfEmpty: Boolean = true) {
    if (hideIfEmpty && value.isNullOrEmpty()) {
      textView.visibility = View.GONE
    } else {
      textView.text = value
    }
  }

  fun setTitle(title: String?) {
    if (title == null) {
      titleView.visibility = View.GONE
    } else {
      titleView.text = title
    }
  }
}
