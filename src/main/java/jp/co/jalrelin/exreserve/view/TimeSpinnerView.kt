/*
 * Displays a time and an arrival or departure label as a clickable row rather than a real spinner.
 * Setting hour, minute or arrivalPosition rewrites both texts, and a click on the row only
 * notifies the registered touch listener.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewTimeSpinnerBinding
import jp.co.jalrelin.exreserve.exride.R

/**
 * 時刻スピナービュー
 */
class TimeSpinnerView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {
    // 時間テキスト
    var hour: String? = null
        set(hour) {
            // The initial values go straight to the backing fields, so updateDisplay first runs on
            // a later assignment, after init has bound the text views.
            field = hour
            updateDisplay()
        }

    // 分テキスト
    var minute: String? = null
        set(minute) {
            field = minute
            updateDisplay()
        }

    // 発着区分の選択位置
    var arrivalPosition = 0
        set(arrivalPosition) {
            field = arrivalPosition
            updateDisplay()
        }

    // タッチリスナー
    private var touchListener: OnTimeSpinnerViewTouchListener? = null

    // View Binding
    private val binding = ViewTimeSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    // フォーマット
    private val timeFormat: String = context.getString(R.string.search_time_format)

    private val timeSpinnerText: TextView
    private val arrivalSpinnerText: TextView
    private val timeSpinnerTitle: TextView

    init {
        // レイアウトVewの参照を取得
        timeSpinnerText = binding.timeSpinnerText
        arrivalSpinnerText = binding.arrivalSpinnerText
        timeSpinnerTitle = binding.timeSpinnerTitle

        // 初期設定
        val typedArray = context.obtainStyledAttributes(
            attrs,
            jp.co.jalrelin.exreserve.R.styleable.TimeSpinnerView, 0, 0
        )
        timeSpinnerTitle.text = typedArray.getString(0)
        typedArray.recycle()

        // Only this inner layout listens for clicks, so only clicks on it reach the touch
        // listener.
        binding.linearLayout.setOnClickListener(this)
    }

    /**
     * Both texts are rebuilt on each call. timeFormat receives hour and then minute, and
     * arrivalPosition indexes going_coming_array, so it must stay within that array's bounds.
     */
    private fun updateDisplay() {
        // 時刻と発着区分の表示
        timeSpinnerText.text = String.format(timeFormat, hour, minute)
        arrivalSpinnerText.text = resources.getStringArray(R.array.going_coming_array)[arrivalPosition]
    }


    /**
     * クリック時の処理
     */
    override fun onClick(v: View) {
        // タッチリスナーを動作させる
        touchListener?.onTouch()
    }

    interface OnTimeSpinnerViewTouchListener {
        fun onTouch()
    }

    /**
     * 時刻スピナーのタッチリスナー
     * @param onTimeSpinnerViewTouchListener OnTimeSpinnerViewTouchListener
     */
    fun setOnTimeSpinnerViewTouchListener(onTimeSpinnerViewTouchListener: OnTimeSpinnerViewTouchListener) {
        touchListener = onTimeSpinnerViewTouchListener
    }
}
