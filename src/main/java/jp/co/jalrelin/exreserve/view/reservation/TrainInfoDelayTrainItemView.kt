/*
 * Shows one train's departure and arrival times in a row whose layout follows the train's
 * DelayTrainFlag. bind routes either to bindDelayInfo or to setSuspendedView. bindDelayInfo picks
 * display patterns for the departure and arrival sides and turns on the delay, time and on-time
 * sections. setSuspendedView shows plain times with optional attention icons. setTimeFromDisplay
 * and setTimeToDisplay write formatted times or status strings for a TimeDisplayForDelayPattern.
 * After bind, onLayout caches the usable window width in companion fields shared by every row, and
 * swaps a visible horizontal on-time row for the vertical one when the section beside it is at
 * least that wide.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewTrainInfoDelayTrainItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainInfo

/**
 * Built through the two-argument XML constructor; the title comes from the TrainInfoItemView
 * styleable, so this view and TrainInfoItemView read the same layout attribute.
 */
class TrainInfoDelayTrainItemView(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {

    /**
     * Chooses which on-time row bindDelayInfo shows; onLayout may still turn HORIZONTAL into
     * VERTICAL when the row does not fit.
     */
    enum class OnTimeDisplayPattern {
        VERTICAL, HORIZONTAL
    }

    companion object {
        /**
         * Both fields are shared by every instance. They are filled on the first layout and filled
         * again whenever a row's layout bounds change.
         */
        @SuppressLint("StaticFieldLeak")
        private var windowManager: WindowManager? = null

        // ウィンドウの幅に設定レイアウトの水平パディングを引いたものを使用する
        private var availableWidth = 0
    }

    /**
     * Declared before the view fields and the init block because Kotlin runs property initializers
     * and init blocks in declaration order; attaching with true makes the inflated views children
     * of this LinearLayout.
     */
    private val binding = ViewTrainInfoDelayTrainItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val titleView: TextView = binding.trainInfoTitle
    private val delayTitleView: TextView = binding.delayTitle
    private val timeFromView: TextView = binding.trainInfoTimeFrom
    private val timeToView: TextView = binding.trainInfoTimeTo
    private val timeFromAttentionIcon: ImageView = binding.trainInfoTimeFromAttentionIcon
    private val timeToAttentionIcon: ImageView = binding.trainInfoTimeToAttentionIcon
    private val delayTextLayout = binding.delayTextLayout
    private val timeLayout = binding.timeLayout
    private val predictionLabel1: TextView = binding.predictionLabel1
    private val predictionLabel2: TextView = binding.predictionLabel2

    /**
     * The vertical on-time row is used by every delay flag and is also where onLayout copies the
     * texts when it drops a horizontal row.
     */
    private val verticalLayout: LinearLayout = binding.onTimeLayoutVertical.root
    private val verticalFromView: TextView = binding.onTimeLayoutVertical.trainInfoFrom
    private val verticalToView: TextView = binding.onTimeLayoutVertical.trainInfoTo

    /**
     * horizontalLayout pairs with delayTextLayout (DELAY2, DELAY4) and secondHorizontalLayout with
     * timeLayout (DELAY3, DELAY5); onLayout measures each against its own section.
     */
    private val horizontalLayout: LinearLayout = binding.onTimeLayoutHorizontal1.root
    private val horizontalFromView: TextView = binding.onTimeLayoutHorizontal1.trainInfoFrom
    private val horizontalToView: TextView = binding.onTimeLayoutHorizontal1.trainInfoTo

    private val secondHorizontalLayout: LinearLayout = binding.onTimeLayoutHorizontal2.root
    private val secondHorizontalFromView: TextView = binding.onTimeLayoutHorizontal2.trainInfoFrom
    private val secondHorizontalToView: TextView = binding.onTimeLayoutHorizontal2.trainInfoTo

    /**
     * Writes the arrival side. ON_TIME and ON_TIME_ATTENTION do nothing when time is null, and the
     * latter also shows the arrival attention icon. PREDICTION writes the predicted time, so a
     * null prediction leaves the field empty. Any other pattern leaves the views untouched.
     */
    private fun setTimeToDisplay(
        pattern: DelayTrainFlag.TimeDisplayForDelayPattern,
        time: Time?,
        prediction: Time? = null
    ) {
        when (pattern) {
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME -> {
                time?.let {
                    timeToView.text = it.formatHourMinute()
                    timeToView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    timeToView.typeface = Typeface.DEFAULT
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION -> {
                time?.let {
                    timeToView.text = it.formatHourMinute()
                    timeToView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    timeToView.typeface = Typeface.DEFAULT
                    timeToAttentionIcon.visibility = View.VISIBLE
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.PREDICTION -> {
                timeToView.text = prediction?.formatHourMinute()
            }
            else -> Unit
        }
    }

    /**
     * Departure counterpart of setTimeToDisplay. UNDECIDED_TIME and DEPARTING_AFTER write into
     * delayTitleView, not timeFromView, which suits DELAY2 and DELAY4: they show delayTextLayout
     * rather than timeLayout. DEPARTING_AFTER fills the train_list_leave_afterwards format with
     * the hour and minute of departingAfter, and does nothing when it is null.
     */
    private fun setTimeFromDisplay(
        pattern: DelayTrainFlag.TimeDisplayForDelayPattern,
        time: Time? = null,
        prediction: Time? = null,
        departingAfter: Time? = null
    ) {
        when (pattern) {
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME -> {
                time?.let {
                    timeFromView.text = it.formatHourMinute()
                    timeFromView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    timeFromView.typeface = Typeface.DEFAULT
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION -> {
                time?.let {
                    timeFromView.text = it.formatHourMinute()
                    timeFromView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    timeFromView.typeface = Typeface.DEFAULT
                    timeFromAttentionIcon.visibility = View.VISIBLE
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.UNDECIDED_TIME -> delayTitleView.text =
                context.getString(R.string.train_list_time_is_undecided)
            DelayTrainFlag.TimeDisplayForDelayPattern.PREDICTION -> {
                timeFromView.text = prediction?.formatHourMinute()
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.DEPARTING_AFTER -> {
                departingAfter?.let {
                    val text =
                        String.format(context.getString(R.string.train_list_leave_afterwards), it.formatHourMinute())
                    delayTitleView.text = text
                }
            }
            else -> Unit
        }
    }

    /**
     * DelayTrainFlag chooses the departure pattern from numberOfTransfers and the scheduled and
     * estimated departure, and the arrival pattern from numberOfCars alone. Flags other than
     * DELAY2 to DELAY5 leave the row as it is. Only DELAY5 ever sets a view GONE here; the other
     * branches only set VISIBLE.
     */
    private fun bindDelayInfo(info: TrainInfo, pattern: OnTimeDisplayPattern) {
        val flags = info.delayTrainFlag
        val fromPattern =
            flags.getTimeDisplayForDelayPattern(
                info.numberOfTransfers,
                info.departureTime,
                info.estimatedDepartureTime
            )
        val toPattern = flags.getTimeDisplayForDelayPattern(info.numberOfCars)
        when (flags) {
            // DELAY2 shows the delay text with the first prediction label. The only time it hands
            // on is undecidedDepartureTime, which is used only when the departure pattern is
            // DEPARTING_AFTER.
            DelayTrainFlag.DELAY2 -> {
                delayTextLayout.visibility = View.VISIBLE
                predictionLabel1.visibility = View.VISIBLE
                setTimeFromDisplay(fromPattern, null, null, info.undecidedDepartureTime)
                if (pattern == OnTimeDisplayPattern.HORIZONTAL) {
                    horizontalLayout.visibility = View.VISIBLE
                    horizontalFromView.text = info.departureTime?.formatHourMinute()
                    horizontalToView.text = info.arrivalTime?.formatHourMinute()
                } else {
                    verticalLayout.visibility = View.VISIBLE
                    verticalFromView.text = info.departureTime?.formatHourMinute()
                    verticalToView.text = info.arrivalTime?.formatHourMinute()
                }
            }
            // DELAY3 shows both time fields with the second prediction label and passes the
            // estimated times, so a PREDICTION pattern can show them; the scheduled times go to
            // the on-time row.
            DelayTrainFlag.DELAY3 -> {
                timeLayout.visibility = View.VISIBLE
                predictionLabel2.visibility = View.VISIBLE
                setTimeFromDisplay(fromPattern, info.departureTime, info.estimatedDepartureTime)
                setTimeToDisplay(toPattern, info.arrivalTime, info.estimatedArrivalTime)
                if (pattern == OnTimeDisplayPattern.HORIZONTAL) {
                    secondHorizontalLayout.visibility = View.VISIBLE
                    secondHorizontalFromView.text = info.departureTime?.formatHourMinute()
                    secondHorizontalToView.text = info.arrivalTime?.formatHourMinute()
                } else {
                    verticalLayout.visibility = View.VISIBLE
                    verticalFromView.text = info.departureTime?.formatHourMinute()
                    verticalToView.text = info.arrivalTime?.formatHourMinute()
                }
            }
            // Like DELAY2 but with no times at all. Of the departure patterns only UNDECIDED_TIME
            // writes text here, while the ON_TIME variants stop on the null time.
            DelayTrainFlag.DELAY4 -> {
                delayTextLayout.visibility = View.VISIBLE
                predictionLabel1.visibility = View.VISIBLE
                setTimeFromDisplay(fromPattern, null, null)
                if (pattern == OnTimeDisplayPattern.HORIZONTAL) {
                    horizontalLayout.visibility = View.VISIBLE
                    horizontalFromView.text = info.departureTime?.formatHourMinute()
                    horizontalToView.text = info.arrivalTime?.formatHourMinute()
                } else {
                    verticalLayout.visibility = View.VISIBLE
                    verticalFromView.text = info.departureTime?.formatHourMinute()
                    verticalToView.text = info.arrivalTime?.formatHourMinute()
                }
            }
            // DELAY5 hides the prediction label and the on-time row when the estimated departure
            // equals the scheduled one under ==, which includes both being null. The arrival side
            // gets no prediction, so a PREDICTION arrival pattern leaves the arrival field empty.
            DelayTrainFlag.DELAY5 -> {
                timeLayout.visibility = View.VISIBLE
                predictionLabel2.visibility =
                    if (info.departureTime == info.estimatedDepartureTime) View.GONE else View.VISIBLE
                setTimeFromDisplay(fromPattern, info.departureTime, info.estimatedDepartureTime)
                setTimeToDisplay(toPattern, info.arrivalTime, null)
                if (pattern == OnTimeDisplayPattern.HORIZONTAL) {
                    secondHorizontalLayout.visibility =
                        if (info.departureTime == info.estimatedDepartureTime) View.GONE else View.VISIBLE
                    secondHorizontalFromView.text = info.departureTime?.formatHourMinute()
                    secondHorizontalToView.text = info.arrivalTime?.formatHourMinute()
                } else {
                    verticalLayout.visibility =
                        if (info.departureTime == info.estimatedDepartureTime) View.GONE else View.VISIBLE
                    verticalFromView.text = info.departureTime?.formatHourMinute()
                    verticalToView.text = info.arrivalTime?.formatHourMinute()
                }
            }
            else -> Unit
        }
    }

    /**
     * Reached from bind only when numberOfCars is 1, so the arrival side always takes
     * ON_TIME_ATTENTION and shows its icon whenever arrivalTime is not null. The departure icon
     * appears only when numberOfTransfers is 1.
     */
    private fun setSuspendedView(info: TrainInfo) {
        timeLayout.visibility = View.VISIBLE
        setTimeFromDisplay(
            if (info.numberOfTransfers == 1) DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION else DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
            info.departureTime,
            null
        )
        setTimeToDisplay(
            if (info.numberOfCars == 1) DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION else DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
            info.arrivalTime
        )
    }

    /**
     * A null onTimePattern falls back to VERTICAL, the same as the default. Call this before
     * layout, since onLayout reads the visibility set here to decide whether to switch rows.
     */
    fun bind(
        trainInfo: TrainInfo,
        isTitleVisible: Boolean = true,
        onTimePattern: OnTimeDisplayPattern? = OnTimeDisplayPattern.VERTICAL
    ) {
        titleView.visibility = if (isTitleVisible) View.VISIBLE else View.GONE
        if (trainInfo.numberOfCars != 1) {
            bindDelayInfo(trainInfo, onTimePattern ?: OnTimeDisplayPattern.VERTICAL)
        } else {
            setSuspendedView(trainInfo)
        }
    }

    /**
     * Runs after binding is created, so titleView already exists. The TypedArray is recycled
     * before the value is used.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, jp.co.jalrelin.exreserve.R.styleable.TrainInfoItemView, 0, 0)
        val text = typedArray.getString(1)
        typedArray.recycle()

        titleView.text = text
    }

    /**
     * super.onLayout runs first, so delayTextLayout and timeLayout already have the widths
     * compared below.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A WindowManager is fetched when none is cached yet or when this row's bounds changed.
        if (windowManager == null || changed) {
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (windowManager == null) return
        }

        // Zero means not yet measured. The value is measured again whenever a row's bounds change,
        // such as after rotation or a window resize.
        if (availableWidth == 0 || changed) {
            val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // API30以上 windowManager
                windowManager!!.currentWindowMetrics.bounds.width()
            } else {
                // API30未満 windowManager
                @Suppress("DEPRECATION")
                val display = windowManager!!.defaultDisplay
                DisplayMetrics().let {
                    display.getMetrics(it)
                    it.widthPixels
                }
            }
            // The usable width is the window width minus medium_padding on both sides. For
            // example, a 1080px window with a 16px padding gives 1080 - 32 = 1048.
            val horizontalPadding =
                context.resources.getDimensionPixelSize(R.dimen.medium_padding) * 2
            availableWidth = screenWidth - horizontalPadding
        }

        // Only one horizontal row is checked per pass. The row stays when availableWidth is
        // strictly larger than its section's width. Otherwise, say 1048 against a 1060px delay
        // section, it is hidden and its texts are copied into the vertical row. Nothing here
        // switches back to horizontal.
        if (horizontalLayout.visibility == View.VISIBLE) {
            // 垂直表示に切り替えるか判定
            val delayTextWidth = delayTextLayout.width
            if (availableWidth > delayTextWidth) {
                return
            }
            horizontalLayout.visibility = View.GONE
            verticalLayout.visibility = View.VISIBLE
            verticalFromView.text = horizontalFromView.text
            verticalToView.text = horizontalToView.text
        } else if (secondHorizontalLayout.visibility == View.VISIBLE) {
            // 垂直表示に切り替えるか判定
            val timeTextWidth = timeLayout.width
            if (availableWidth > timeTextWidth) {
                return
            }
            secondHorizontalLayout.visibility = View.GONE
            verticalLayout.visibility = View.VISIBLE
            verticalFromView.text = secondHorizontalFromView.text
            verticalToView.text = secondHorizontalToView.text
        }
    }
}
