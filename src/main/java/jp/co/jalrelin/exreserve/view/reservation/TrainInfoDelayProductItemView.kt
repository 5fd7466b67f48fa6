/*
 * Shows one train's scheduled and predicted departure and arrival times, with delay or suspension
 * messages, inside a LinearLayout, taking its data from either a ReserveTicket or a ProductInfo.
 * Each public setTrainInfo overload first hides every optional section. It then branches to a
 * suspended or a delayed renderer, which turns on the sections that case needs and passes a
 * TimeDisplayForDelayPattern to setDepartureMessageView and setTimeToView to fill the departure
 * and arrival views. Only visibility is reset between calls, so texts, colours and typefaces stay
 * on the views until a later call overwrites them. The optional title is read once from the
 * TrainInfoItemView styled attributes at construction.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewTrainInfoDelayProductItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveDetailFragment
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.reservationlist.ReserveTicket
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo

/**
 * Only the two-argument constructor taking an AttributeSet is declared, so the view is built with
 * XML attributes (possibly null).
 */
class TrainInfoDelayProductItemView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context,
    attrs
) {
    /**
     * Inflates the item layout with attachToParent true, so its views become children of this
     * LinearLayout. This property must stay above the view fields below, because Kotlin runs
     * property initializers in declaration order and every one of them reads binding.
     */
    private val binding = ViewTrainInfoDelayProductItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The title view is set only in init and hideAllViews never touches it, so it keeps its
     * visibility across setTrainInfo calls.
     */
    private val trainInfoTitleView = binding.trainInfoTitle
    private val trainInfoDate1View = binding.trainInfoDate1
    private val trainInfoDate2View = binding.trainInfoDate2
    private val delayMessageView = binding.delayMessage

    private val trainInfoOnTimeFromView = binding.trainInfoOnTimeFrom
    private val trainInfoOnTimeToView = binding.trainInfoOnTimeTo
    private val trainInfoTimeFromView = binding.trainInfoTimeFrom
    private val trainInfoTimeToView = binding.trainInfoTimeTo
    private val trainInfoTimeFromAttentionIcon = binding.trainInfoTimeFromAttentionIcon
    private val trainInfoTimeToAttentionIcon = binding.trainInfoTimeToAttentionIcon
    private val dateAndTimeLayout = binding.dateAndTimeLayout
    private val dateAndDelayMessageLayout = binding.dateAndDelayMessageLayout
    private val onTimeLayout = binding.onTimeLayout
    private val delayWarningMessageView = binding.delayWarningMessage
    private val predictionLabel1 = binding.predictionLabel1
    private val predictionLabel2 = binding.predictionLabel2

    /**
     * Runs after all property initializers, so the title view already exists. No default style
     * attribute or default style resource is applied when reading the attributes.
     */
    init {
        val a = context.obtainStyledAttributes(
            attrs,
            styleable.TrainInfoItemView,
            0,
            0
        )
        // index 1: title attribute of TrainInfoItemView
        val title = a.getString(1)
        trainInfoTitleView.text = title
        // A null or empty title hides the view entirely; for example, an item declared without the
        // title attribute renders with the title GONE.
        trainInfoTitleView.visibility = if (!title.isNullOrEmpty()) VISIBLE else GONE
        // The TypedArray is recycled only after the title string has been copied out, since it
        // must not be read after recycling.
        a.recycle()
    }

    /**
     * Resets every optional section to GONE so a reused view does not keep sections switched on by
     * an earlier setTrainInfo call. The render methods only ever set views to VISIBLE, so they
     * rely on this running first. Texts are left untouched.
     */
    private fun hideAllViews() {
        dateAndDelayMessageLayout.visibility = GONE
        predictionLabel1.visibility = GONE
        trainInfoDate1View.visibility = GONE
        delayMessageView.visibility = GONE
        dateAndTimeLayout.visibility = GONE
        predictionLabel2.visibility = GONE
        trainInfoDate2View.visibility = GONE
        trainInfoTimeFromAttentionIcon.visibility = GONE
        trainInfoTimeToAttentionIcon.visibility = GONE
        onTimeLayout.visibility = GONE
        delayWarningMessageView.visibility = GONE
    }

    /**
     * Fills the arrival time view according to the pattern. ON_TIME writes the time in black with
     * the default typeface, and ON_TIME_ATTENTION does the same and also shows the arrival
     * attention icon. PREDICTION writes predictionTime without changing colour or typeface. Any
     * other pattern leaves the view as it is.
     */
    private fun setTimeToView(
        pattern: DelayTrainFlag.TimeDisplayForDelayPattern,
        time: Time?,
        predictionTime: Time? = null
    ) {
        when (pattern) {
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME -> {
                // With a null time this branch changes nothing, so the view keeps whatever text it
                // last held.
                if (time != null) {
                    trainInfoTimeToView.text = time.formatHourMinute()
                    trainInfoTimeToView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                    trainInfoTimeToView.typeface =
                        Typeface.DEFAULT
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION -> {
                if (time != null) {
                    trainInfoTimeToView.text = time.formatHourMinute()
                    trainInfoTimeToView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                    trainInfoTimeToView.typeface =
                        Typeface.DEFAULT
                    trainInfoTimeToAttentionIcon.visibility = VISIBLE
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.PREDICTION -> {
                // A null predictionTime assigns null text, which clears the view rather than
                // keeping the old value.
                trainInfoTimeToView.text = predictionTime?.formatHourMinute()
            }
            else -> {}
        }
    }

    /**
     * Departure counterpart of setTimeToView, with two extra cases that write into
     * delayMessageView instead of the departure time view. DEPARTING_AFTER formats
     * lastPredictionTime into the leave-afterwards string. UNDECIDED_TIME shows the undecided-time
     * string and needs no time. Callers pass an undecided departure time as lastPredictionTime.
     */
    private fun setDepartureMessageView(
        pattern: DelayTrainFlag.TimeDisplayForDelayPattern,
        time: Time? = null,
        predictionTime: Time? = null,
        lastPredictionTime: Time? = null
    ) {
        when (pattern) {
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME -> {
                if (time != null) {
                    trainInfoTimeFromView.text = time.formatHourMinute()
                    trainInfoTimeFromView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                    trainInfoTimeFromView.typeface =
                        Typeface.DEFAULT
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION -> {
                if (time != null) {
                    trainInfoTimeFromView.text = time.formatHourMinute()
                    trainInfoTimeFromView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                    trainInfoTimeFromView.typeface =
                        Typeface.DEFAULT
                    trainInfoTimeFromAttentionIcon.visibility = VISIBLE
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.DEPARTING_AFTER -> {
                // Without lastPredictionTime the message stays GONE from hideAllViews. Otherwise
                // its hour-minute text is substituted into the resource string with String.format.
                if (lastPredictionTime != null) {
                    delayMessageView.visibility = VISIBLE
                    delayMessageView.text =
                        context.getString(R.string.train_list_leave_afterwards)
                            .format(
                                lastPredictionTime.formatHourMinute()
                            )
                }
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.PREDICTION -> {
                trainInfoTimeFromView.text = predictionTime?.formatHourMinute()
            }
            DelayTrainFlag.TimeDisplayForDelayPattern.UNDECIDED_TIME -> {
                delayMessageView.visibility = VISIBLE
                delayMessageView.text = context.getString(R.string.train_list_time_is_undecided)
            }
            else -> {}
        }
    }

    /**
     * Renders a non-suspended ReserveTicket. The departure pattern is derived from the departure
     * attention flag plus the scheduled and predicted departure times; the arrival pattern comes
     * from the arrival attention flag alone. The ticket's delay flag then selects which sections
     * appear. Unlike the ProductInfo overload, no date text is written.
     */
    private fun setDelayedView(ticket: ReserveTicket) {
        val departureTimePattern = ticket.delayTrainFlag.getTimeDisplayForDelayPattern(
            ticket.lastDepAttentionDispFlg,
            ticket.lastDepartureTime,
            ticket.lastPredictionDepartureTime
        )

        val arrivalTimePattern = ticket.delayTrainFlag.getTimeDisplayForDelayPattern(
            ticket.arvAttentionDispFlg
        )

        // Any flag not listed falls to else and leaves every optional section hidden, so only the
        // title can remain visible.
        when (ticket.delayTrainFlag) {
            // Shows the message section, the scheduled from/to row and the first prediction label.
            // lastUndecideDepTime feeds the departing-after message, and no arrival time is
            // written.
            DelayTrainFlag.DELAY2 -> {
                dateAndDelayMessageLayout.visibility = VISIBLE
                onTimeLayout.visibility = VISIBLE
                trainInfoOnTimeFromView.text = ticket.lastDepartureTime?.formatHourMinute()
                trainInfoOnTimeToView.text = ticket.departureTime?.formatHourMinute()
                predictionLabel1.visibility = VISIBLE
                setDepartureMessageView(
                    departureTimePattern,
                    null,
                    null,
                    ticket.lastUndecideDepTime
                )
            }
            // Fills both departure and arrival through their patterns; predictionArrivalTime is
            // used only if the arrival pattern is PREDICTION.
            DelayTrainFlag.DELAY3 -> {
                dateAndTimeLayout.visibility = VISIBLE
                onTimeLayout.visibility = VISIBLE
                trainInfoOnTimeFromView.text = ticket.lastDepartureTime?.formatHourMinute()
                trainInfoOnTimeToView.text = ticket.departureTime?.formatHourMinute()
                predictionLabel2.visibility = VISIBLE
                setDepartureMessageView(
                    departureTimePattern,
                    ticket.lastDepartureTime,
                    ticket.lastPredictionDepartureTime
                )
                setTimeToView(arrivalTimePattern, ticket.departureTime, ticket.predictionArrivalTime)
            }
            // Passes no times, so ON_TIME, ON_TIME_ATTENTION and DEPARTING_AFTER produce nothing.
            // PREDICTION clears the departure text, and UNDECIDED_TIME is the only pattern that
            // shows a message.
            DelayTrainFlag.DELAY4 -> {
                dateAndDelayMessageLayout.visibility = VISIBLE
                predictionLabel1.visibility = VISIBLE
                onTimeLayout.visibility = VISIBLE
                trainInfoOnTimeFromView.text = ticket.lastDepartureTime?.formatHourMinute()
                trainInfoOnTimeToView.text = ticket.departureTime?.formatHourMinute()
                setDepartureMessageView(
                    departureTimePattern,
                    null,
                    null,
                    null
                )
            }
            // The arrival gets no prediction time here, so an arrival PREDICTION pattern clears
            // the arrival text.
            DelayTrainFlag.DELAY5 -> {
                dateAndTimeLayout.visibility = VISIBLE
                setDepartureMessageView(
                    departureTimePattern,
                    ticket.lastDepartureTime,
                    ticket.lastPredictionDepartureTime
                )
                setTimeToView(arrivalTimePattern, ticket.departureTime, null)
                // Uses Kotlin's !=, which compares with equals. For example, a scheduled time with
                // a null prediction counts as different and shows the row with the second
                // prediction label, while two nulls count as equal and keep the row hidden.
                if (ticket.lastDepartureTime != ticket.lastPredictionDepartureTime) {
                    onTimeLayout.visibility = VISIBLE
                    trainInfoOnTimeFromView.text = ticket.lastDepartureTime?.formatHourMinute()
                    trainInfoOnTimeToView.text = ticket.departureTime?.formatHourMinute()
                    predictionLabel2.visibility = VISIBLE
                }
            }
            // Shows the scheduled row and the predicted_time_confirmation_message warning but
            // calls neither time setter, so the computed patterns go unused.
            DelayTrainFlag.MULTIPLE_DELAYS -> {
                dateAndDelayMessageLayout.visibility = VISIBLE
                onTimeLayout.visibility = VISIBLE
                trainInfoOnTimeFromView.text = ticket.lastDepartureTime?.formatHourMinute()
                trainInfoOnTimeToView.text = ticket.departureTime?.formatHourMinute()
                delayWarningMessageView.text =
                    context.getString(R.string.predicted_time_confirmation_message)
                delayWarningMessageView.visibility = VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Renders a suspended ticket in the time section from scheduled times only; predicted times
     * are never read.
     */
    private fun setSuspendedView(ticket: ReserveTicket) {
        val isMultipleTrain = ticket.isMultipleTrain
        dateAndTimeLayout.visibility = VISIBLE
        // For a multiple-train ticket both times use plain ON_TIME and the attention flags are
        // ignored.
        if (isMultipleTrain) {
            setDepartureMessageView(
                DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
                ticket.lastDepartureTime
            )
            setTimeToView(
                DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
                ticket.departureTime
            )
        } else {
            // Only a flag value of exactly 1 selects the attention pattern; 0 or any other value
            // falls back to ON_TIME. For example, departure flag 1 with arrival flag 0 shows the
            // icon beside the departure time only.
            setDepartureMessageView(
                if (ticket.lastDepAttentionDispFlg == 1) DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION else DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
                ticket.lastDepartureTime
            )
            setTimeToView(
                if (ticket.arvAttentionDispFlg == 1) DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION else DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
                ticket.departureTime
            )
        }
    }

    /**
     * Entry point for reservation-list tickets. After every section is hidden, isSuspendedAll
     * chooses between the two renderers.
     */
    fun setTrainInfo(reserveTicket: ReserveTicket) {
        hideAllViews()
        if (reserveTicket.isSuspendedAll()) {
            setSuspendedView(reserveTicket)
        } else {
            setDelayedView(reserveTicket)
        }
    }

    /**
     * ProductInfo version of the delayed renderer, with the same per-flag branches but reading
     * times from trainInfo. It also writes the formatted departure date: into trainInfoDate1View
     * for DELAY2, DELAY4 and MULTIPLE_DELAYS, and into trainInfoDate2View for DELAY3 and DELAY5.
     */
    private fun setDelayedView(product: ProductInfo) {
        // Throws if trainInfo is null; setTrainInfo returns before calling this in that case.
        val trainReserveInfo = product.trainInfo!!
        val date = product.departureDate

        // numberOfTransfers is passed where the ticket overload passes its departure attention
        // flag, and numberOfCars below is passed where it passes the arrival attention flag.
        val departureTimePattern = product.delayTrainFlag.getTimeDisplayForDelayPattern(
            trainReserveInfo.numberOfTransfers,
            trainReserveInfo.departureTime,
            trainReserveInfo.estimatedDepartureTime
        )

        val arrivalTimePattern = product.delayTrainFlag.getTimeDisplayForDelayPattern(
            trainReserveInfo.numberOfCars
        )

        // As in the ticket overload, an unlisted flag leaves all optional sections hidden and
        // writes no date.
        when (product.delayTrainFlag) {
            DelayTrainFlag.DELAY2 -> {
                dateAndDelayMessageLayout.visibility = VISIBLE
                trainInfoDate1View.visibility = VISIBLE
                trainInfoDate1View.text =
                    DateUtil.formatDate(context.getString(R.string.format_with_date_and_week), date)
                onTimeLayout.visibility = VISIBLE
                trainInfoOnTimeFromView.text = trainReserveInfo.departureTime?.formatHourMinute()
                trainInfoOnTimeToView.text = trainReserveInfo.arrivalTime?.formatHourMinute()
                predictionLabel1.visibility = VISIBLE
                setDepartureMessageView(
                    departureTimePattern,
                    null,
                    null,
                    trainReserveInfo.undecidedDepartureTime
                )
            }
            DelayTrainFlag.DELAY3 -> {
                onTimeLayout.visibility = VISIBLE
                trainInfoOnTimeFromView.text = trainReserveInfo.departureTime?.formatHourMinute()
                trainInfoOnTimeToView.text = trainReserveInfo.arrivalTime?.formatHourMinute()
                dateAndTimeLayout.visibility = VISIBLE
                predictionLabel2.visibility = VISIBLE
                trainInfoDate2View.visibility = VISIBLE
                trainInfoDate2View.text =
                    DateUtil.formatDate(context.getString(R.string.format_with_date_and_week), date)
                setDepartureMessageView(
                    departureTimePattern,
                    trainReserveInfo.departureTime,
                    trainReserveInfo.estimatedDepartureTime,
                    null
                )
                setTimeToView(
                    arrivalTimePattern,
                    trainReserveInfo.arrivalTime,
                    trainReserveInfo.estimatedArrivalTime
                )
            }
            DelayTrainFlag.DELAY4 -> {
                dateAndDelayMessageLayout.visibility = VISIBLE
                trainInfoDate1View.visibility = VISIBLE
                trainInfoDate1View.text =
                    DateUtil.formatDate(context.getString(R.string.format_with_date_and_week), date)
                predictionLabel1.visibility = VISIBLE
                onTimeLayout.visibility = VISIBLE
                trainInfoOnTimeFromView.text = trainReserveInfo.departureTime?.formatHourMinute()
                trainInfoOnTimeToView.text = trainReserveInfo.arrivalTime?.formatHourMinute()
                setDepartureMessageView(
                    departureTimePattern,
                    null,
                    null,
                    null
                )
            }
            DelayTrainFlag.DELAY5 -> {
                dateAndTimeLayout.visibility = VISIBLE
                trainInfoDate2View.visibility = VISIBLE
                trainInfoDate2View.text =
                    DateUtil.formatDate(context.getString(R.string.format_with_date_and_week), date)
                setDepartureMessageView(
                    departureTimePattern,
                    trainReserveInfo.departureTime,
                    trainReserveInfo.estimatedDepartureTime,
                    null
                )
                setTimeToView(
                    arrivalTimePattern,
                    trainReserveInfo.arrivalTime,
                    null
                )
                // Same rule as the ticket overload: the scheduled row and second prediction label
                // appear only when departureTime and estimatedDepartureTime differ under equals,
                // and two nulls count as equal.
                if (trainReserveInfo.departureTime != trainReserveInfo.estimatedDepartureTime) {
                    onTimeLayout.visibility = VISIBLE
                    trainInfoOnTimeFromView.text = trainReserveInfo.departureTime?.formatHourMinute()
                    trainInfoOnTimeToView.text = trainReserveInfo.arrivalTime?.formatHourMinute()
                    predictionLabel2.visibility = VISIBLE
                }
            }
            DelayTrainFlag.MULTIPLE_DELAYS -> {
                dateAndDelayMessageLayout.visibility = VISIBLE
                trainInfoDate1View.visibility = VISIBLE
                trainInfoDate1View.text =
                    DateUtil.formatDate(context.getString(R.string.format_with_date_and_week), date)
                onTimeLayout.visibility = VISIBLE
                trainInfoOnTimeFromView.text = trainReserveInfo.departureTime?.formatHourMinute()
                trainInfoOnTimeToView.text = trainReserveInfo.arrivalTime?.formatHourMinute()
                delayWarningMessageView.visibility = VISIBLE
                // Uses reserve_confirmation_check_operation_status, a different string from the
                // ticket overload's MULTIPLE_DELAYS warning.
                delayWarningMessageView.text =
                    context.getString(R.string.reserve_confirmation_check_operation_status)
            }
            else -> {}
        }
    }

    /**
     * Shows the time section and the formatted date in trainInfoDate2View, then writes scheduled
     * departure and arrival with no prediction.
     */
    private fun setSuspendedView(product: ProductInfo) {
        val trainReserveInfo = product.trainInfo!!
        val date = product.departureDate
        // A null paymentFlag counts as false, which routes to the branch that honours the
        // attention values.
        val isMultipleTrain = product.paymentFlag ?: false
        dateAndTimeLayout.visibility = VISIBLE
        trainInfoDate2View.visibility = VISIBLE
        trainInfoDate2View.text =
            DateUtil.formatDate(context.getString(R.string.format_with_date_and_week), date)
        if (isMultipleTrain) {
            // Suspended products show departureTime and arrivalTime rather than the times in
            // trainInfo, while the attention flags still come from trainInfo.
            setDepartureMessageView(
                DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
                product.departureTime
            )
            setTimeToView(
                DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
                product.arrivalTime
            )
        } else {
            // numberOfTransfers equal to 1 selects the departure attention pattern, and
            // numberOfCars equal to 1 selects the arrival one. Any other value, including 0, gives
            // plain ON_TIME.
            setDepartureMessageView(
                if (trainReserveInfo.numberOfTransfers == 1) DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION else DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
                product.departureTime
            )
            setTimeToView(
                if (trainReserveInfo.numberOfCars == 1) DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME_ATTENTION else DelayTrainFlag.TimeDisplayForDelayPattern.ON_TIME,
                product.arrivalTime
            )
        }
    }

    /**
     * Entry point for ProductInfo items. Only a reservedStatus equal to
     * ReservedInfoStatus.SUSPENDED takes the suspended renderer; every other status goes to the
     * delayed one.
     */
    fun setTrainInfo(productInfo: ProductInfo) {
        // Returns before hideAllViews, so a product without trainInfo leaves the view exactly as
        // the previous call left it. This guard also keeps the !! in both renderers from throwing.
        if (productInfo.trainInfo == null) return

        hideAllViews()

        if (productInfo.reservedStatus == ReserveDetailFragment.ReservedInfoStatus.SUSPENDED) {
            setSuspendedView(productInfo)
        } else {
            setDelayedView(productInfo)
        }
    }
}
