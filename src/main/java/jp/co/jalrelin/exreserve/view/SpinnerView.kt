/*
 * Wraps a Spinner with a title and a framed layout configured from XML attributes, and turns
 * string lists into ArrayAdapters built from the configured item layouts. User selections return
 * through onItemSelected and reach the item listener only when the index differs from
 * selectedPosition, which callers also set to move the selection. ACTION_DOWN on the spinner
 * notifies the touch listener, and touches or layout focus hide the keyboard when the context is
 * an Activity.
 */
package jp.co.jalrelin.exreserve.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewSpinnerBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.view.adapter.RecentlyUsedStationSpinnerAdapter
import kotlin.math.max

/**
 * 共通スピナービュー
 */
open class SpinnerView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), AdapterView.OnItemSelectedListener {

    // アイテム選択イベントリスナ
    private var spinnerItemClickListener: ((SpinnerView, Int) -> Unit)? = null
    // タッチイベントリスナ
    private var spinnerViewTouchListener: (() -> Unit)? = null

    private val binding = ViewSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * タイトル
     */
    protected var titleTextView: TextView

    /**
     * スピナーレイアウト
     */
    private var spinnerLayout: LinearLayout

    /**
     * 選択されたスピナーの位置を保持
     */
    internal var selectedPosition = 0
        set(value) {
            field = value
            // Setting this also moves the Spinner. The initial 0 goes straight to the backing
            // field without running this setter, which matters because spinner is only assigned
            // later in init.
            spinner.setSelection(value)
        }

    /**
     * スピナー
     */
    internal var spinner: Spinner

    /**
     * スピナードロップダウンアイテムの幅
     */
    private var dropDownWidth: Int = 0

    /**
     * スピナー表示用のレイアウトリソース
     */
    internal var spinnerLayoutId: Int = 0

    /**
     * ドロップダウンアイテム表示用のレイアウトリソース
     */
    private var dropDownLayoutId: Int = 0

    init {
        // レイアウトVewの参照を取得
        titleTextView = binding.spinnerViewTitle
        spinnerLayout = binding.spinnerViewLayout
        spinner = binding.spinnerViewSpinner

        // スピナーにリスナーを設定
        spinner.onItemSelectedListener = this

        // スピナーへのタッチイベントを検知
        spinner.setOnTouchListener { _, event -> handleTouchEvent(event) }

        // 初期設定
        val typedArray = context.obtainStyledAttributes(
            attrs,
            jp.co.jalrelin.exreserve.R.styleable.SpinnerView, 0, 0
        )
        // The numbers are indices into the SpinnerView styleable. Absent attributes fall back to
        // the defaults given, so the layouts default to spinner_item and spinner_dropdown_item and
        // the width defaults to 0.
        val title = typedArray.getString(5)
        dropDownWidth =
            typedArray.getDimensionPixelSize(3, 0)
        spinnerLayoutId =
            typedArray.getResourceId(
                6,
                R.layout.spinner_item
            )
        dropDownLayoutId = typedArray.getResourceId(
            2,
            R.layout.spinner_dropdown_item
        )
        val charSequence = typedArray.getTextArray(0)
        // setTitle(null) hides the title, so a view without one shows only the spinner.
        setTitle(title)
        // With saving off, the Spinner restores no selection of its own and shows whatever
        // selectedPosition sets.
        spinner.isSaveEnabled = false
        charSequence?.let {
            // Entries are applied only when present and non-empty. Otherwise there is no adapter
            // until setAdapter or setStringList is called.
            if (charSequence.isNotEmpty()) {
                setCharSequences(charSequence)
            }
        }

        // Must stay after every read above.
        typedArray.recycle()

        // Letting a tap focus the layout runs onLayoutFocusChange, which hides the keyboard.
        binding.spinnerViewLayout.isFocusableInTouchMode = true
        binding.spinnerViewLayout.setOnFocusChangeListener { v, hasFocus ->
            onLayoutFocusChange(
                this,
                v,
                hasFocus
            )
        }
        // This replaces the touch listener set above, so it also calls handleTouchEvent to notify
        // the spinner view touch listener. Returning true consumes the event, which
        // only happens for ACTION_MOVE while the adapter is a RecentlyUsedStationSpinnerAdapter.
        spinner.setOnTouchListener { v, event ->
            handleTouchEvent(event)
            onRecentlyUsedTouch(this, v, event)
        }
    }

    private fun setCharSequences(charSequences: Array<CharSequence>) {
        val strings = ArrayList<String>(charSequences.size)
        for (charSeq in charSequences) {
            strings.add(charSeq.toString())
        }
        setStringList(strings)
    }

    private fun onLayoutFocusChange(parent: SpinnerView, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (parent.context as? Activity)?.hideKeyboard()
        }
    }

    /**
     * Hides the keyboard on every touch, whether or not the event is then consumed.
     */
    private fun onRecentlyUsedTouch(parent: SpinnerView, view: View, event: MotionEvent): Boolean {
        (parent.context as? Activity)?.hideKeyboard()

        return parent.spinner.adapter is RecentlyUsedStationSpinnerAdapter &&
                event.actionMasked == MotionEvent.ACTION_MOVE
    }

    /**
     * 項目選択時の、選択されたスピナーのインデックス保持処理
     * @param index 選択したタイミングのインデックス
     */
    private fun notifyItemSelected(index: Int) {
        // Example: with selectedPosition 0, picking index 2 stores 2, moves the Spinner and calls
        // the listener with (this, 2). A report of the index already stored, such as 0 right after
        // setup, calls nothing.
        if (index != selectedPosition) {
            selectedPosition = index
            spinnerItemClickListener?.invoke(this, index)
        }
    }

    /**
     * タッチイベント検知時の通知
     */
    private fun handleTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN reaches the listener, once per gesture. Returning false leaves the
        // Spinner to handle the touch.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            spinnerViewTouchListener?.invoke()
        }
        return false
    }

    /**
     * 項目選択時のリスナー
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        notifyItemSelected(position)
    }

    /**
     * ドロップダウンの幅をビューの幅と指定幅の大きい方に設定する
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Recomputed on each layout: a 300px-wide view gets 300 when dropDownWidth is 0, and 400
        // when it is 400.
        spinner.dropDownWidth = max(width, dropDownWidth)
    }

    /**
     * 項目未選択時の処理（実装無し）
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * 項目に入れ替えを行う
     */
    fun setAdapter(spinnerAdapter: ArrayAdapter<*>?) {
        spinner.adapter = spinnerAdapter
        spinner.invalidate()
    }

    /**
     * スピナーの活性／非活性を設定し、背景とタイトルの色を切り替える
     */
    fun setEnable(enable: Boolean) {
        spinner.isEnabled = enable
        if (enable) {
            spinnerLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_spinner_input)
            titleTextView.setTextColor(ContextCompat.getColor(context, R.color.gray))
        } else {
            spinnerLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_spinner_input_disable)
            titleTextView.setTextColor(ContextCompat.getColor(context, R.color.pastel_gray))
        }
    }

    /**
     * アイテム選択イベント登録
     */
    fun setOnSpinnerItemClickListener(onSpinnerItemClickListener: (SpinnerView, Int) -> Unit) {
        this.spinnerItemClickListener = onSpinnerItemClickListener
    }

    /**
     * スピナータッチイベント登録
     */
    fun setOnSpinnerViewTouchListener(onSpinnerViewTouchListener: () -> Unit) {
        this.spinnerViewTouchListener = onSpinnerViewTouchListener
    }

    /**
     * 引数から項目を設定する
     * @param items 表示項目リスト
     */
    fun setStringList(items: List<String>) {
        // Each call builds a fresh adapter from the current spinnerLayoutId and dropDownLayoutId.
        val spinnerAdapter = ArrayAdapter(
            context, spinnerLayoutId, items
        )
        spinnerAdapter.setDropDownViewResource(dropDownLayoutId)
        setAdapter(spinnerAdapter)

        // Clamps the stored position to the new list through the setter: position 5 with 3 items
        // becomes 2, and an empty list gives -1.
        if (items.size <= selectedPosition) {
            selectedPosition = items.size - 1
        }
        spinner.setSelection(selectedPosition)
    }

    /**
     * タイトルを設定する
     * @param title タイトル
     */
    fun setTitle(title: String?) {
        // A null title hides the view rather than showing empty text.
        if (title == null) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.text = title
        }
    }
}
