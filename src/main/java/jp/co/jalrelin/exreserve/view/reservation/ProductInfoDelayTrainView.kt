/*
 * Renders one reservation's product details as a card inside this LinearLayout. The owner calls
 * bind or setProductInfo with a ProductInfo, which is stored and then pushed through updateView
 * into child views cached from the inflated layout. updateView recomputes row visibility and text
 * on each call, so the same view can be rebound to another product. Reservation status and the
 * delay flag choose the card colour and which header, suspension or delay, appears. That header's
 * help icon sends the product's memo back through the listener, and every path needs a prior
 * setProductInfo because productInfo is lateinit.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.databinding.ViewProductInfoDelayTrainBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveDetailFragment
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType
import jp.co.jalrelin.exreserve.model.toPassengerString
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo
import java.util.Date

class ProductInfoDelayTrainView : LinearLayout {
    /**
     * Stays null until bind runs; the click handlers use a safe call, so a click before bind does
     * nothing.
     */
    private var listener: OnProductInfoDelayTrainViewListener? = null
    /**
     * Stores the listener and then renders the product; setProductInfo alone redraws without
     * touching the listener.
     */
    fun bind(productInfo: ProductInfo, listener: OnProductInfoDelayTrainViewListener) {
        this.listener = listener
        setProductInfo(productInfo)
    }

    /**
     * lateinit, so updateView or an icon click before setProductInfo throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productInfo: ProductInfo

    /**
     * Receives the product's memo; the help icons that fire it are only made visible when that
     * memo is non-empty.
     */
    interface OnProductInfoDelayTrainViewListener {
        fun onNoticeClick(notice: String?)
    }

    /**
     * Inflates with attachToRoot true, so the layout becomes a child of this view. Each row is
     * looked up once here so updateView can reuse the references.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewProductInfoDelayTrainBinding.inflate(LayoutInflater.from(context), this, true)

        baseView = binding.productInfoBaseView
        suspensionView = binding.headerSuspendGuide.root

        delayedView = binding.headerDelayGuide.root

        reservationNumberItem = binding.productInfoReservationNumber
        announceDateItem = binding.productAnnounceDate
        dateItem = binding.productInfoDate
        timeItem = binding.productInfoTime
        delayProductItem = binding.productInfoTimeDelay
        stationRangeItem = binding.productInfoStation
        countItem = binding.productInfoCount
        productItem = binding.productInfoProduct
        ticketTypeItem = binding.productInfoTicketType
        reservedListTimeView = binding.reservedListTime
        ticketTypeInfoView = binding.ticketTypeInfo
        canBeChangedIcon = binding.canBeChangeTodayIcon
        discountTransferIcon = binding.discountTransferIcon
    }

    private val binding: ViewProductInfoDelayTrainBinding
    private val baseView: LinearLayout
    private val suspensionView: View
    private val delayedView: View
    private val reservationNumberItem: TrainInfoItemView
    private val announceDateItem: TrainInfoItemView
    private val dateItem: TrainInfoItemView
    private val timeItem: TrainInfoItemView
    private val delayProductItem: TrainInfoDelayProductItemView
    private val stationRangeItem: TrainInfoRangeItemView
    private val countItem: TrainInfoItemView
    private val productItem: TrainInfoItemView
    private val ticketTypeItem: TrainInfoItemView
    private val reservedListTimeView: TextView
    private val ticketTypeInfoView: TextView
    private val canBeChangedIcon: TextView
    private val discountTransferIcon: TextView

    /**
     * Replaces the stored product and redraws immediately; this is the only place productInfo is
     * assigned.
     */
    fun setProductInfo(productInfo: ProductInfo) {
        this.productInfo = productInfo
        updateView()
    }

    private var reservedListTimeText: String? = null

    private fun updateView() {
        // Both headers are reset to GONE first so that rebinding, for example from SUSPENDED to
        // DONE, does not leave a stale header showing.
        suspensionView.visibility = View.GONE
        delayedView.visibility = View.GONE
        when (productInfo.reservedStatus) {
            ReserveDetailFragment.ReservedInfoStatus.DONE -> {
                baseView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.snti_flash_white
                    )
                )
            }

            ReserveDetailFragment.ReservedInfoStatus.SUSPENDED -> {
                baseView.setBackgroundColor(ContextCompat.getColor(context, R.color.linen))
                suspensionView.visibility = View.VISIBLE
                binding.headerSuspendGuide.statusText.text =
                    suspensionView.context.getString(R.string.suspension_word)

                // The help icon appears only when there is memo text to show; clicking it forwards
                // that memo.
                if (!productInfo.memo.isNullOrEmpty()) {
                    binding.headerSuspendGuide.helpIcon.visibility = View.VISIBLE
                    binding.headerSuspendGuide.helpIcon.setOnClickListener {
                        this.onSuspensionIconClick(
                            it
                        )
                    }
                }
            }

            ReserveDetailFragment.ReservedInfoStatus.DELAYED -> {
                baseView.setBackgroundColor(ContextCompat.getColor(context, R.color.pale_orange))
                delayedView.visibility = View.VISIBLE
                binding.headerDelayGuide.titleText.text =
                    delayedView.context.getString(R.string.delayed_word)

                if (!productInfo.memo.isNullOrEmpty()) {
                    binding.headerDelayGuide.helpIcon.visibility = View.VISIBLE
                    binding.headerDelayGuide.helpIcon.setOnClickListener { this.onDelayIconClick(it) }
                }
            }

            else -> {
                // Other statuses fall back to the delay flag and reuse the DELAYED and DONE
                // colours: pale orange when delayed, white otherwise.
                if (productInfo.delayTrainFlag.isDelayed()) {
                    baseView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pale_orange
                        )
                    )
                } else {
                    baseView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.snti_flash_white
                        )
                    )
                }
            }
        }

        if (productInfo.hasReservationNumber()) {
            reservationNumberItem.visibility = View.VISIBLE
            reservationNumberItem.setInfoText(productInfo.reservationNumber)
        } else {
            reservationNumberItem.visibility = View.GONE
        }

        if (productInfo.hasIssueDate()) {
            announceDateItem.visibility = View.VISIBLE
            // issueDate is force-unwrapped, so this branch relies on hasIssueDate implying a
            // non-null value.
            announceDateItem.setInfoText(
                DateUtil.formatDate(
                    context.getString(R.string.format_with_date_and_week),
                    productInfo.issueDate!!
                )
            )
        } else {
            announceDateItem.visibility = View.GONE
        }

        // The note is treated as a date string and reformatted with the same date-and-weekday
        // pattern into the seat decision date row.
        if (!productInfo.note.isNullOrEmpty()) {
            binding.productInfoSeatDecisionDate.visibility = View.VISIBLE
            binding.productInfoSeatDecisionDate.setInfoText(
                DateUtil.formatDateString(
                    context.getString(R.string.format_with_date_and_week),
                    productInfo.note!!
                )
            )

        } else {
            binding.productInfoSeatDecisionDate.visibility = View.GONE
        }

        // Hidden up front; only the delayed or suspended branches below make it visible again.
        delayProductItem.visibility = View.GONE
        // The row that is not used for the date/time display gets hidden below
        val targetView = when {
            // Cancelled products have three cases. With no departure time, the date row shows the
            // date plus the departure label. A delayed or suspended product uses the delay row.
            // Otherwise the time row shows the date and time through the conflict-departure
            // format.
            productInfo.isCancelled -> {
                when {
                    productInfo.departureTime == null -> {
                        dateItem.visibility = View.VISIBLE
                        dateItem.setInfoText(
                            formatDepartureText(productInfo.departureDate, null)
                        )

                        timeItem
                    }

                    productInfo.delayTrainFlag.isDelayed() || productInfo.reservedStatus == ReserveDetailFragment.ReservedInfoStatus.SUSPENDED -> {
                        delayProductItem.visibility = View.VISIBLE
                        delayProductItem.setTrainInfo(productInfo)

                        dateItem
                    }

                    else -> {
                        timeItem.visibility = View.VISIBLE
                        timeItem.setInfoText(
                            formatDepartureText(
                                productInfo.departureDate,
                                productInfo.departureTime!!.formatHourMinute()
                            )
                        )
                        dateItem
                    }
                }
            }

            // Products without times show only the formatted departure date and hide the time row.
            !productInfo.hasTimes() -> {
                dateItem.visibility = View.VISIBLE
                dateItem.setInfoText(
                    DateUtil.formatDate(
                        context.getString(R.string.format_with_date_and_week),
                        productInfo.departureDate
                    )
                )

                timeItem
            }

            // Live delayed or suspended products render through the delay row's own setTrainInfo,
            // and the date row is hidden.
            productInfo.delayTrainFlag.isDelayed() || productInfo.reservedStatus == ReserveDetailFragment.ReservedInfoStatus.SUSPENDED -> {
                delayProductItem.visibility = View.VISIBLE
                delayProductItem.setTrainInfo(productInfo)
                dateItem
            }

            else -> {
                timeItem.visibility = View.VISIBLE

                // The comparison is with true, so a null paymentFlag takes the else path. That
                // path adds the train name and number and needs a non-null trainInfo as well as
                // both times.
                if (productInfo.paymentFlag == true) {
                    timeItem.setInfoText(
                        formatTrainTimeRange(
                            productInfo.departureDate,
                            productInfo.departureTime!!.formatHourMinute(),
                            productInfo.arrivalTime!!.formatHourMinute()
                        )
                    )
                } else {
                    timeItem.setInfoTextWithTrain(
                        formatTrainTimeRange(
                            productInfo.departureDate,
                            productInfo.departureTime!!.formatHourMinute(),
                            productInfo.arrivalTime!!.formatHourMinute()
                        ),
                        productInfo.trainInfo!!.trainName,
                        productInfo.trainInfo!!.trainNumber
                    )
                }
                dateItem
            }
        }

        // Hides whichever row the chosen branch returned as unused.
        targetView.visibility = View.GONE

        // The station range is shown only when both ends are known; each station supplies a string
        // resource for its name.
        val (departure, arrival) = productInfo.departureStation to productInfo.arrivalStation

        if (departure != null && arrival != null) {
            stationRangeItem.visibility = View.VISIBLE

            stationRangeItem.setRangeText(
                context.getString(departure.nameRes),
                context.getString(arrival.nameRes)
            )

        } else {
            stationRangeItem.visibility = View.GONE
        }

        // This row is shown only for a non-empty text.
        if (reservedListTimeText.isNullOrEmpty()) {
            reservedListTimeView.visibility = View.GONE
        } else {
            reservedListTimeView.visibility = View.VISIBLE
            reservedListTimeView.text = reservedListTimeText
        }

        // Product name and the non-reserved-seat flag go to the row together, so the row can
        // reflect seat type.
        if (productInfo.hasProductName()) {
            productItem.visibility = View.VISIBLE
            productItem.setStatusText(productInfo.productName, productInfo.isNonReservedSeat)
        } else {
            productItem.visibility = View.GONE
        }

        // If getPassenger returns null, the ?: run branch hides the count row. The
        // toPassengerString call inside the block is made on the passenger object.
        productInfo.passenger?.run {
            countItem.visibility = View.VISIBLE
            countItem.setInfoText(
                toPassengerString(context)
            )
        } ?: run {
            countItem.visibility = View.GONE
        }

        // takeIf yields null unless the ticket type is TICKET, which sends control to the elvis
        // branch that hides both ticket views. The TICKET block ends in an assignment, so it
        // returns Unit, which is non-null, and the hiding branch is not also run.
        productInfo.takeIf { it.ticketType == TicketType.TICKET }?.run {
            ticketTypeItem.visibility = View.VISIBLE
            ticketTypeInfoView.visibility = View.VISIBLE
            ticketTypeItem.setInfoText(context.getString(R.string.ticket))
            ticketTypeInfoView.text = context.getString(R.string.reservation_list_ticket_type_other)
        } ?: run {
            ticketTypeItem.visibility = View.GONE
            ticketTypeInfoView.visibility = View.GONE
        }

        // Each badge is set on every call, so a rebind clears a badge that no longer applies.
        discountTransferIcon.visibility = if (productInfo.isSpecialDiscountTransferChange) View.VISIBLE else View.GONE
        //乗車当日変更可能フラグ
        canBeChangedIcon.visibility = if (productInfo.isSaleDelay) View.VISIBLE else View.GONE
    }

    /**
     * Joins the formatted date with the two times around an arrow. For example, a date text D with
     * 10:00 and 12:30 gives "D 10:00→12:30".
     */
    private fun formatTrainTimeRange(date: Date, start: String, end: String): String {
        val dateText = DateUtil.formatDate(
            context.getString(R.string.format_with_date_and_week),
            date
        )
        return String.format("%s %s→%s", dateText, start, end)
    }

    /**
     * With a time, "dateText time" is passed as the single argument of the conflict-departure
     * format resource. Without one, the result is the date followed by the departure label, for
     * example "D 10:00" formatted versus "D" plus the label.
     */
    private fun formatDepartureText(date: Date, departureStr: String?): String {
        val departureLabel = context.getString(R.string.departure)
        val dateText = DateUtil.formatDate(
            context.getString(R.string.format_with_date_and_week),
            date
        )
        return departureStr?.let {
            String.format(
                context.getString(R.string.reserve_conflict_departure_format),
                "$dateText $it"
            )
        } ?: "$dateText $departureLabel"
    }

    /**
     * The clicked view is not used; both icon handlers send the same memo, so the listener cannot
     * tell suspension from delay by this call alone.
     */
    private fun onSuspensionIconClick(view: View?) {
        listener?.onNoticeClick(productInfo.memo)
    }

    private fun onDelayIconClick(view: View?) {
        listener?.onNoticeClick(productInfo.memo)
    }
}
