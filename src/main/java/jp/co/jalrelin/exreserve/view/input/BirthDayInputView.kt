/*
 * Lets the user pick a birth date. A button shows the current date text, and tapping it opens a
 * dialog with a date spinner whose OK result is written back. The date lives in a serializable
 * BirthDayInput with a 1-based month and a valid flag. It starts invalid, at a default date 30
 * years before today, so date stays null until setDate, the dialog, or the default-date attribute
 * marks it valid. Each change goes through applyDate, which updates the holder and then refreshes
 * the display. The holder is saved and restored through a Bundle.
 */
package jp.co.jalrelin.exreserve.view.input

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewBirthDayInputBinding
import jp.co.jalrelin.exreserve.databinding.ViewBirthDayInputDialogBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard

class BirthDayInputView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
	View.OnClickListener
{
	private val binding = ViewBirthDayInputBinding
		.inflate(LayoutInflater.from(context), this, true)
	
	// Holds the last dialog shown and is kept after dismissal, so onClick can check isShowing and
	// avoid opening a second dialog.
	private var dialog : Dialog? = null
	
	/**
	 * 日付
	 */
	val date : Date?
		get() = birthDayInput.toDate()
	val year : Int
		get() = birthDayInput.year
	val month : Int
		get() = birthDayInput.month
	val day : Int
		get() = birthDayInput.day
	
	/**
	 * 日付
	 */
	private var birthDayInput = BirthDayInput.createDefault()
	
	/**
	 * 日付を適用する
	 */
	private fun applyDate(
		year : Int,
		month : Int,
		day : Int
	) {
		birthDayInput.setDate(year, month, day)
		updateDisplay()
	}
	
	/**
	 * 日付入力ダイアログを表示する
	 */
	private fun showDialog() {
		val dialogBinding = ViewBirthDayInputDialogBinding
			.inflate(LayoutInflater.from(context))
		val spinner = dialogBinding.birthDaySpinner.apply {
			// Seeds the spinner with the held date even while it is invalid, so the first opening
			// starts at the default date.
			setBirthDate(birthDayInput.year, birthDayInput.month, birthDayInput.day)
		}
		dialog = AlertDialog.Builder(context).apply {
			setView(dialogBinding.root)
			// Only OK writes back; Cancel has a null listener and leaves the date unchanged.
			setPositiveButton(R.string.ok) { _, _ ->
				val year = spinner.getYear().toInt()
				val month = spinner.getMonth().toInt()
				val day = spinner.getDay().toInt()
				applyDate(year, month, day)
			}
			setNegativeButton(R.string.cancel, null)
		}.show()
	}
	
	/**
	 * 日付を設定する
	 */
	fun setDate(year : String?, month : String?, day : String?) {
		if (year.isNullOrEmpty() || month.isNullOrEmpty() || day.isNullOrEmpty()) {
			// いずれかが空の場合は何もしない
			return
		}
		// Non-numeric text makes toInt throw NumberFormatException.
		val yearInt = year.toInt()
		val monthInt = month.toInt()
		val dayInt = day.toInt()
		applyDate(yearInt, monthInt, dayInt)
	}
	
	/**
	 * UIを更新する
	 */
	private fun updateDisplay() {
		// Three outcomes. A valid date is formatted with the birthday_format pattern in
		// Locale.ENGLISH. An invalid date with hintWhenEmpty clears the text, so the button hint
		// (the title text) shows. Otherwise the birthday_default string is shown. In every case
		// the title is visible only while the button text is non-empty.
		val date = birthDayInput.toDate()
		if (date == null) {
			if (hintWhenEmpty) {
				titleView.visibility = View.INVISIBLE
				buttonView.text = ""
			} else {
				buttonView.text = context.getString(R.string.birthday_default)
			}
			titleView.visibility = if (buttonView.text.isNullOrEmpty()) {
				View.INVISIBLE
			} else {
				View.VISIBLE
			}
			return
		}
		val format = SimpleDateFormat(context.getString(R.string.birthday_format), Locale.ENGLISH)
		val dateStr = format.format(date)
		buttonView.text = dateStr
		titleView.visibility = if (buttonView.text.isNullOrEmpty()) {
			View.INVISIBLE
		} else {
			View.VISIBLE
		}
	}
	
	/**
	 * タイトル
	 */
	private val titleView = binding.birthdaySpinnerTitle
	
	/**
	 * ボタン
	 */
	private val buttonView = binding.birthdaySpinnerButton
		.apply {
			setOnClickListener(this@BirthDayInputView)
		}
	
	/**
	 * 空の場合にヒントを表示する
	 */
	private var hintWhenEmpty = false
	
	// Initializers run in textual order, so titleView, buttonView and hintWhenEmpty are already
	// set when this block calls updateDisplay.
	init {
		val typedArray = context.obtainStyledAttributes(
			attrs,
			jp.co.jalrelin.exreserve.R.styleable.BirthDayInputView,
			0,
			0
		)
		// Attributes are read by raw position in the BirthDayInputView styleable array, so these
		// indices must match its attribute order. The title also serves as the button hint.
		val titleText = typedArray.getString(3)
		titleView.text = titleText // タイトルを設定する
		buttonView.hint = titleText
		val buttonStart =
			typedArray.getBoolean(2, false)
		
		// ボタンのアイコンを表示しない
		if (!buttonStart) {
			buttonView.setCompoundDrawablesRelative(null, null, null, null)
		}
		
		// 空の場合ヒントを表示する
		hintWhenEmpty =
			typedArray.getBoolean(0, true)
		
		// デフォルトの日付を設定する
		if (typedArray.getBoolean(1, false)) {
			this.birthDayInput.setToDefault()
		}
		
		typedArray.recycle()
		
		binding.linearLayout.apply {
			isFocusableInTouchMode = true
			// Being focusable in touch mode lets a tap take focus from a text field. The keyboard
			// is then hidden, but only when the context is an Activity.
			setOnFocusChangeListener { _, hasFocus ->
				if (hasFocus) {
					(context as? Activity)?.hideKeyboard()
				}
			}
		}
		
		updateDisplay()
	}
	
	override fun onClick(v : View) {
		if (
			dialog == null || // ダイアログが生成されていない、または
			dialog?.isShowing == false // ダイアログが表示されていない場合
		) {
			// キーボードを隠す
			(context as? Activity)?.hideKeyboard()
			// ダイアログを表示する
			showDialog()
		}
	}
	
	override fun onSaveInstanceState(): Parcelable {
		return bundleOf(
			"STATE_PARCELABLE" to super.onSaveInstanceState(),
			"STATE_BIRTHDAY_INPUT" to birthDayInput
		)
	}
	
	override fun onRestoreInstanceState(state: Parcelable) {
		// A state that is not a Bundle is ignored entirely, including the superclass restore.
		if (state is Bundle) {
			val parcelable = state.getParcelable<Parcelable>("STATE_PARCELABLE")
			super.onRestoreInstanceState(parcelable)
			birthDayInput = state.getSerializable("STATE_BIRTHDAY_INPUT") as BirthDayInput
			updateDisplay()
		}
	}
	
	class BirthDayInput(
		var year : Int,
		var month : Int,
		var day : Int
	) : Serializable {
		companion object {
			@Suppress("NAME_SHADOWING")
			private fun createDefaultCalendar() : Calendar {
				// Current date minus 30 years; for example, a call on 15 March gives 15 March
				// thirty years earlier.
				return Calendar.getInstance().also { it.add(Calendar.YEAR, -30) }
			}
			fun createDefault() : BirthDayInput {
				val calendar = createDefaultCalendar()
				val year = calendar[Calendar.YEAR]
				// Calendar months are 0-based, while the holder's are 1-based: March reads as 2
				// and is stored as 3, and toDate subtracts 1 again.
				val month = calendar[Calendar.MONTH] + 1
				val day = calendar[Calendar.DATE]
				return BirthDayInput(year, month, day)
			}
		}
		
		fun toDate() : Date? {
			// Returns null until setDate has run, even though year, month and day already hold
			// default values.
			if (!valid) {
				return null
			}
			// clear() zeroes all fields first, giving midnight in the default time zone. The
			// default lenient Calendar rolls out-of-range values over, so month 2 with day 31
			// lands in March.
			return Calendar.getInstance().also { it.clear() }.apply {
				set(year, month - 1, day)
			}.time
		}
		
		fun setDate(
			year : Int,
			month : Int,
			day : Int
		) {
			this.valid = true // 有効なインスタンスとする
			this.year = year // 年
			this.month = month // 月
			this.day = day // 日
		}
		
		/**
		 * デフォルトの日付に変更する
		 */
		fun setToDefault() {
			@Suppress("NAME_SHADOWING")
			val calendar = createDefaultCalendar()
			
			val year = calendar[Calendar.YEAR]
			val month = calendar[Calendar.MONTH] + 1
			val day = calendar[Calendar.DATE]
			
			setDate(year, month, day)
		}
		
		// 有効か
		private var valid = false
	}
}
