/*
 * Wraps one card-number text field inside a layout whose hint comes from the first
 * CreditCardNumberInputView styleable attribute. The cardNumber property reads and writes the
 * field's text directly.
 */
package jp.co.jalrelin.exreserve.view.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import java.util.Calendar
import java.util.Locale
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewInputCreditCardBinding

class CreditCardNumberInputView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
) : LinearLayout(context, attrs) {
	
	private val binding = ViewInputCreditCardBinding
		.inflate(LayoutInflater.from(context), this, true)
	
	/** カード番号を入力するフィールド */
	private val cardNumberEdit : AppCompatEditText = binding.creditCardNumber
		.apply { isSaveEnabled = false }
	/** カード番号を含むレイアウト */
	private val cardNumberLayout = binding.creditCardInputLayout
	/** カレンダー */
	private val calendar = Calendar.getInstance(Locale.getDefault())
	
	var cardNumber : String
		get() = cardNumberEdit.text.toString()
		set(value) {
			cardNumberEdit.setText(value)
		}
	
	init {
		val typedArray = context.obtainStyledAttributes(
			attrs,
			styleable.CreditCardNumberInputView
		)
		val titleText = typedArray.getString(0)
		typedArray.recycle()
		setTitle(titleText)
	}
	
	fun clearCardNumber() {
		cardNumberEdit.setText("")
	}
	
	/**
	 * A null or empty title turns the hint off instead of showing a blank one; any other title
	 * enables it and becomes the hint.
	 */
	fun setTitle(title : String?) {
		if (title.isNullOrEmpty()) {
			cardNumberLayout.isHintEnabled = false
		} else {
			cardNumberLayout.isHintEnabled = true
			cardNumberLayout.hint = title
		}
	}
}
