/*
 * Renders one reserved train's details: the header (index, name, status badge, type label),
 * station range, time row, seat row, status icons and keep/refund seat lists. bindTrainInfo stores
 * the TrainInfo and display options in fields, sets the background colour and caution message,
 * then calls refreshViews. refreshViews reads only those fields and sets each child's content and
 * visibility. Container rows (the train index layout and the icon layout) take their visibility
 * from their children, so the children must be set first. Nothing is drawn until bindTrainInfo has
 * run, because refreshViews returns early while trainInfo is null.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import jp.co.jalrelin.exreserve.databinding.ViewTrainInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.FinalizingStatus
import jp.co.jalrelin.exreserve.model.reservation.ReserveDelayViewType
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainInfo

class TrainInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Chooses caller-specific behaviour. RESERVE_DETAIL hides the suspension badge and shows the
     * suspended notice instead. CHANGE_HISTORY_DETAIL uses the horizontal type label. Every other
     * case gets the vertical label and the badge.
     */
    enum class UsedBy {
        CHANGE_HISTORY_DETAIL,
        RESERVE_DETAIL,
        OTHER
    }

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * LinearLayout.
     */
    private val binding = ViewTrainInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private val trainInfoLayout = binding.trainInfoLayout

    private val cautionMessageLayout = binding.trainInfoCautionMessageLayout
    private val cautionMessageText = binding.trainInfoCautionMessageText

    private val indexText = binding.trainInfoIndexText
    private val nameText = binding.trainInfoName
    private val serviceStatusIcon = binding.trainServiceStatusIcon

    private val labelLayoutVertical = binding.trainInfoLabelLayoutVertical
    private val labelVertical = binding.trainInfoLabelVertical
    private val labelImageVertical = binding.trainInfoLabelImageVertical

    private val labelLayoutHorizontal = binding.trainInfoLabelLayoutHorizontal
    private val labelHorizontal = binding.trainInfoLabelHorizontal
    private val labelImageHorizontal = binding.trainInfoLabelImageHorizontal

    private val trainIndexLayout = binding.trainInfoTrainIndexLayout

    private val stationView = binding.trainInfoStation
    private val suspendedNoticeView = binding.trainSuspendedNotice
    private val timeView = binding.trainInfoTime
    private val timeDelayView = binding.trainInfoTimeDelay

    private val seatView = binding.trainInfoSeatView

    /**
     * Display options copied in by bindTrainInfo. refreshViews reads these fields rather than
     * parameters, so they must be assigned before it runs.
     */
    private var viewType = ReserveDelayViewType.NORMAL

    private var showTimeLabels = true

    private var keepSeatInfo = binding.keepSeatInfo
    private var refundSeatInfo = binding.refundSeatInfo

    private var onTimeDisplayPattern: TrainInfoDelayTrainItemView.OnTimeDisplayPattern? = null

    private var isTimeFixed = false

    private var usedBy = UsedBy.OTHER

    private val trainIconLayout = binding.trainIconLayout
    private val trainAndSeatNotFinalizedIcon = binding.trainAndSeatNotFinalizedIcon
    private val processingIcon = binding.processingIcon
    private val noCommissionGuideMessageIcon = binding.noCommissionGuideMessageIcon

    /**
     * isTimeFixed is nullable and a null value is treated as false. Every other option has a
     * default, so callers can pass only the TrainInfo.
     */
    fun bindTrainInfo(
        trainInfo: TrainInfo,
        viewType: ReserveDelayViewType = ReserveDelayViewType.NORMAL,
        showTimeLabels: Boolean = true,
        onTimeDisplayPattern: TrainInfoDelayTrainItemView.OnTimeDisplayPattern? = null,
        isTimeFixed: Boolean? = false,
        usedBy: UsedBy = UsedBy.OTHER
    ) {
        this.viewType = viewType
        // A colour is picked for every view type but applied only in the branch below. For
        // example, NORMAL with no delay info leaves the background as it was, while
        // ON_HOLD_MESSAGE applies linen even without delay info.
        val color = when (viewType) {
            ReserveDelayViewType.NORMAL -> R.color.white
            ReserveDelayViewType.DELAY_ORANGE -> R.color.pale_orange
            ReserveDelayViewType.DELAY_WHITE -> R.color.white
            ReserveDelayViewType.ON_HOLD_MESSAGE -> R.color.linen
        }

        // Stored before refreshViews, which returns immediately while this is null.
        this.trainInfo = trainInfo

        if (trainInfo.hasDelayInfo() || viewType == ReserveDelayViewType.ON_HOLD_MESSAGE) {
            trainInfoLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    color
                )
            )
        }

        // 注意メッセージ表示
        if (trainInfo.isTicketAvailable && !trainInfo.cautionMessage.isNullOrEmpty()) {
            // This runs after the delay colour, so linen overrides it whenever a caution message
            // is shown. The caution layout is hidden again when a rebind has no message.
            trainInfoLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.linen
                )
            )
            cautionMessageText.text = trainInfo.cautionMessage
            cautionMessageLayout.visibility = View.VISIBLE
        } else {
            cautionMessageLayout.visibility = View.GONE
        }

        // 手数料不要案内アイコン
        noCommissionGuideMessageIcon.visibility =
            if (trainInfo.remarks.isNullOrEmpty().not()) View.VISIBLE else View.GONE

        // These assignments must stay before refreshViews, which reads the fields instead of the
        // arguments.
        this.showTimeLabels = showTimeLabels
        this.onTimeDisplayPattern = onTimeDisplayPattern
        this.isTimeFixed = isTimeFixed ?: false
        this.usedBy = usedBy

        refreshViews()
    }

    private fun refreshViews() {
        // Guards against a refresh before any bind; with no TrainInfo no view is touched.
        val info = this.trainInfo ?: return

        // 列車号
        indexText.visibility = if (info.isIndexSet()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The text is set only when visible, so getTrainIndexName is never called for an unset
        // index.
        if (indexText.visibility == View.VISIBLE) {
            indexText.text = getTrainIndexName(info.index)
        }

        // 列車名
        nameText.visibility = if (info.hasTrainName()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (nameText.visibility == View.VISIBLE) {
            nameText.text = info.trainName
        }

        // ステータス（運休・時刻切れ・出発）
        serviceStatusIcon.apply {
            // Badge selection: numberOfTransfers 0 together with numberOfCars 1 gives the
            // suspension badge, 1 gives the time-passed badge and 2 gives the departed badge. Any
            // other combination hides both the badge and the suspended notice. For example, 0 with
            // numberOfCars 2 falls through to the last branch.
            val status = info.numberOfTransfers
            val toggle = status == 0 && info.numberOfCars == 1
            if (toggle) {
                // 予約詳細以外では運休表示
                isVisible = usedBy != UsedBy.RESERVE_DETAIL
                setBackgroundResource(R.drawable.bg_red_corner_radius_line)
                text = context.getString(R.string.suspension)
                setTextColor(ContextCompat.getColor(context, R.color.rosso_corsa))

                // 運休お知らせ（予約詳細のみ）
                suspendedNoticeView.isVisible = usedBy == UsedBy.RESERVE_DETAIL
                // The suspended info is passed even when the notice is hidden, so the notice
                // content always matches the current train.
                suspendedNoticeView.setSuspendedInfo(info.suspendedInfo)
            } else if (info.numberOfTransfers == 1) {
                // 時刻切れ表示
                isVisible = true
                setBackgroundResource(R.drawable.bg_gray_corner_radius_line)
                text = context.getString(R.string.specified_time_has_passed)
                setTextColor(ContextCompat.getColor(context, R.color.gray))
            } else if (info.numberOfTransfers == 2) {
                // 出発表示
                isVisible = true
                setBackgroundResource(R.drawable.bg_gray_corner_radius_line)
                text = context.getString(R.string.departed)
                setTextColor(ContextCompat.getColor(context, R.color.gray))
            } else {
                isVisible = false
                suspendedNoticeView.isVisible = false
            }
        }

        //列車種別名
        if (info.hasTrainName() && info.trainTypeAndEquipmentInfo != null) {
            // Exactly one label layout is shown: the horizontal set for CHANGE_HISTORY_DETAIL and
            // the vertical set otherwise. The other set is hidden so a rebind with a different
            // usedBy does not leave both visible.
            val label: View
            val tvLabel: TextView
            val labelImage: View
            val nonTarget: View
            when (usedBy) {
                UsedBy.CHANGE_HISTORY_DETAIL -> {
                    label = labelLayoutHorizontal
                    tvLabel = labelHorizontal
                    labelImage = labelImageHorizontal
                    nonTarget = labelLayoutVertical
                }
                else -> {
                    label = labelLayoutVertical
                    tvLabel = labelVertical
                    labelImage = labelImageVertical
                    nonTarget = labelLayoutHorizontal
                }
            }

            label.isVisible = true
            nonTarget.isVisible = false

            // The !! calls rely on the null check in the enclosing if; the property is read again
            // at each use.
            val isN700S = info.trainTypeAndEquipmentInfo!!.isN700s()

            // For N700S, the image is shown and the text holds the equipment suffix, hidden when
            // equipmentName is null or empty. Otherwise the image is hidden and the text holds
            // buildDisplayName's result, hidden when that is null or empty.
            if (isN700S) {
                labelImage.visibility = View.VISIBLE
                tvLabel.also { textView ->
                    textView.text = info.trainTypeAndEquipmentInfo!!.formatEquipmentSuffix()

                    val equipmentName = info.trainTypeAndEquipmentInfo!!.equipmentName
                    textView.visibility = if (equipmentName.isNullOrEmpty()) View.GONE
                    else View.VISIBLE
                }
            } else {
                labelImage.visibility = View.GONE

                tvLabel.also { textView ->
                    val displayName = info.trainTypeAndEquipmentInfo!!.buildDisplayName(textView.context)
                    textView.text = displayName
                    textView.visibility = if (displayName.isNullOrEmpty()) View.GONE
                    else View.VISIBLE
                }
            }
        } else {
            labelLayoutHorizontal.isVisible = false
            labelLayoutVertical.isVisible = false
        }

        // Evaluated after all header children above have been set. It hides the whole header row
        // when none of the index, name or either label layout is visible.
        trainIndexLayout.isVisible =
            indexText.visibility == View.VISIBLE ||
                    nameText.visibility == View.VISIBLE ||
                    labelLayoutVertical.visibility == View.VISIBLE ||
                    labelLayoutHorizontal.visibility == View.VISIBLE

        // 乗車駅／降車駅、時刻
        val departureStation = info.departureStation
        val arrivalStation = info.arrivalStation
        // Station names come from string resources on each station, so the text follows the
        // current locale.
        val departure = context.getString(departureStation.nameRes)
        val arrival = context.getString(arrivalStation.nameRes)
        stationView.setRangeText(departure, arrival, showTimeLabels)

        // The delay view is used when there is delay info and viewType is not NORMAL, or whenever
        // numberOfCars is 1. The plain time view is used in all other cases. For example,
        // DELAY_WHITE with delay info uses the delay view, while NORMAL with delay info and
        // numberOfCars 2 uses the plain view.
        when {
            info.hasDelayInfo() && isDelayViewActive() -> {
                timeView.visibility = View.GONE
                timeDelayView.visibility = View.VISIBLE
                timeDelayView.bind(
                    trainInfo = info,
                    isTitleVisible = showTimeLabels,
                    onTimePattern = onTimeDisplayPattern
                )
            }
            info.numberOfCars == 1 -> {
                timeView.visibility = View.GONE
                timeDelayView.visibility = View.VISIBLE
                timeDelayView.bind(
                    trainInfo = info,
                    isTitleVisible = showTimeLabels,
                    onTimePattern = onTimeDisplayPattern
                )
            }
            else -> {
                timeDelayView.visibility = View.GONE
                timeView.visibility = View.VISIBLE
                val departureTime = info.departureTime
                val arrivalTime = info.arrivalTime
                if (departureTime != null && arrivalTime != null) {
                    // When isTimeFixed is true both asterisk counts are 0. Otherwise adultCount
                    // goes to the departure side and childCount to the arrival side.
                    timeView.setRangeText(
                        from = departureTime.formatHourMinute(),
                        to = arrivalTime.formatHourMinute(),
                        showTitle = showTimeLabels,
                        displayFromAsterisk = if (isTimeFixed) 0 else info.adultCount,
                        displayToAsterisk = if (isTimeFixed) 0 else info.childCount
                    )
                } else {
                    // Without both times the plain time view is hidden.
                    timeView.visibility = View.GONE
                }
            }
        }

        // 号車・座席位置
        val seat = info.seat
        if (seat != null) {
            seatView.setSeat(seat)
        } else {
            val hasSeatPosition = info.hasTicketAvailability()
            val hasTrainEquipment = info.hasTicketAvailabilityAlt()
            // With no seat object: if both availability values exist, both texts are set. If
            // exactly one exists, it is shown as the seat position text. If neither exists, the
            // seat view is hidden.
            if (!hasSeatPosition || !hasTrainEquipment) {
                if (hasSeatPosition || hasTrainEquipment) {
                    // どちらか片方がnullのときは存在する方のみ表示する
                    seatView.setSeatPositionText(if (hasSeatPosition) info.ticketAvailability else info.ticketAvailabilityAlt)
                } else {
                    seatView.visibility = View.GONE
                }
            } else {
                seatView.setSeatPositionText(info.ticketAvailability)
                seatView.setTrainEquipmentText(info.ticketAvailabilityAlt)
            }
        }

        // 列車座席未確定マーク
        when (info.finalizingStatus) {
            // LONG_TERM and MIDDLE_TERM_OR_SHORT_TERM_AFTER_HOURS show the not-finalized icon, and
            // TRAIN_ASSIGNMENT and SEAT_ASSIGNMENT show the processing icon. Any other value shows
            // neither, so at most one of the two is visible.
            FinalizingStatus.LONG_TERM, FinalizingStatus.MIDDLE_TERM_OR_SHORT_TERM_AFTER_HOURS -> {
                trainAndSeatNotFinalizedIcon.visibility = View.VISIBLE
                processingIcon.visibility = View.GONE
            }
            FinalizingStatus.TRAIN_ASSIGNMENT, FinalizingStatus.SEAT_ASSIGNMENT -> {
                trainAndSeatNotFinalizedIcon.visibility = View.GONE
                processingIcon.visibility = View.VISIBLE
            }
            else -> {
                trainAndSeatNotFinalizedIcon.visibility = View.GONE
                processingIcon.visibility = View.GONE
            }
        }
        // 手数料不要案内アイコン
        noCommissionGuideMessageIcon.visibility =
            if (info.remarks.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Derived from the three icons set just above, so it must come after them. The row
        // collapses when no icon is shown.
        trainIconLayout.visibility =
            if (trainAndSeatNotFinalizedIcon.visibility == View.VISIBLE
                || processingIcon.visibility == View.VISIBLE
                || noCommissionGuideMessageIcon.visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // キープ席
        info.keepSeatInfo.let { keepSeats ->
            if (keepSeats != null) {
                // The same partial flag feeds isAllChecked for both keep and refund lists; only
                // isRefundSeats differs between them.
                keepSeatInfo.visibility = View.VISIBLE
                keepSeatInfo.showSeats(
                    seats = keepSeats,
                    isAllChecked = info.partial,
                    isRefundSeats = false
                )
            } else {
                keepSeatInfo.visibility = View.GONE
            }
        }

        // リファンド席
        info.refundSeatInfo.let { refundSeats ->
            when {
                refundSeats != null -> {
                    // Refund seats mirror the keep-seat branch above, with isRefundSeats set to
                    // true.
                    refundSeatInfo.visibility = View.VISIBLE
                    refundSeatInfo.showSeats(
                        seats = refundSeats,
                        isAllChecked = info.partial,
                        isRefundSeats = true
                    )
                }
                else -> refundSeatInfo.visibility = View.GONE
            }
        }
    }

    /**
     * The last bound TrainInfo, and the only source refreshViews reads from.
     */
    private var trainInfo: TrainInfo? = null

    /**
     * True for every view type except NORMAL, including ON_HOLD_MESSAGE.
     */
    private fun isDelayViewActive(): Boolean = viewType != ReserveDelayViewType.NORMAL

    /**
     * index is 1-based: index 1 maps to the first entry of R.array.trains. An index of 0 or one
     * past the array size throws ArrayIndexOutOfBoundsException.
     */
    private fun getTrainIndexName(index: Int): String =
        resources.getStringArray(R.array.trains)[index - 1]

}
