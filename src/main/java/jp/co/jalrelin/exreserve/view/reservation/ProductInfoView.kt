/*
 * Renders a summary card for one reservation product. The layout is inflated into this
 * LinearLayout, and the init block puts the XML android:background on the inner base view.
 * setProductInfo stores a ProductInfo and calls updateViews. updateViews goes through the rows in
 * order, making each one VISIBLE with formatted text when its data exists and GONE otherwise. It
 * uses the three private format helpers for passengers, departure text and time ranges.
 * setProductInfo must run before anything reads productInfo, because that field is lateinit.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import java.util.Date
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.ViewProductInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo

class ProductInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * and the property initialisers below can read them at once.
     */
    private val binding = ViewProductInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private val baseView: LinearLayout = binding.productInfoBaseView
    private val reservationNumberView = binding.productInfoReservationNumber
    private val announceDateView = binding.productAnnounceDate
    private val dateView = binding.productInfoDate
    private val seatDecisionDateView = binding.productInfoSeatDecisionDate
    private val timeView = binding.productInfoTime
    private val stationView = binding.productInfoStation
    private val countView = binding.productInfoCount
    private val productView = binding.productInfoProduct
    private val ticketTypeView = binding.productInfoTicketType
    private val reservedListTimeView = binding.reservedListTime
    private val ticketTypeInfoView = binding.ticketTypeInfo
    private val canBeChangeTodayIconView = binding.canBeChangeTodayIcon
    private val discountTransferIconView = binding.discountTransferIcon


    /**
     * Set only by setProductInfo. Reading it earlier throws UninitializedPropertyAccessException,
     * so updateViews must not run before the first setProductInfo call.
     */
    private lateinit var productInfo: ProductInfo
    /**
     * Text for the reserved list time row; updateViews shows that row only while this text is
     * non-empty.
     */
    private var reservedTimeText = ""

    init {
        // Reads only android:background from the XML attributes; use() recycles the TypedArray
        // after the block.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background), 0, 0).use {
            val background = it.getDrawable(0)
            // When no background is given in XML, the base view falls back to the white colour
            // resource so the card still gets a fill.
            if (background == null) {
                baseView.setBackgroundColor(ContextCompat.getColor(context, R.color.snti_flash_white))
            } else {
                baseView.background = background
            }
        }
    }

    /**
     * Builds the passenger count text from the shared person-number format. With both counts
     * positive, e.g. 2 adults and 1 child, both parts are joined by the separator format. An adult
     * count of 0 or less gives the child part only, so 0 adults and 0 children shows the child
     * part. Otherwise only the adult part is shown.
     */
    private fun formatPassengers(passenger: Passenger): String {
        val format = context.getString(R.string.person_number_format)
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        val adultText = String.format(
            Locale.ENGLISH,
            format,
            context.getString(R.string.search_title_adult),
            passenger.adultPersonCount
        )
        val childText = String.format(
            Locale.ENGLISH,
            format,
            context.getString(R.string.search_title_child),
            passenger.childPersonCount
        )
        var text = adultText

        if (passenger.adultPersonCount > 0 && passenger.childPersonCount > 0) {
            text = String.format(
                context.getString(R.string.vertical_separate_format),
                adultText,
                childText
            )
        } else if (passenger.adultPersonCount <= 0) {
            text = childText
        }
        return text
    }

    /**
     * Gives the departure text for a cancelled product. With no conflictName, it is the weekday
     * date followed by the departure label. Otherwise the date and conflictName are joined by a
     * space and inserted into the conflict departure format; updateViews passes the formatted
     * departure time as conflictName.
     */
    private fun formatDeparture(date: Date, conflictName: String?): String {
        val departureText = context.getString(R.string.departure)
        val dateWithWeek = DateUtil.format(context.getString(R.string.format_with_date_and_week), date)
        return if (conflictName == null) {
            "$dateWithWeek $departureText"
        } else {
            val text = context.getString(R.string.reserve_conflict_departure_format)
            String.format(text, "$dateWithWeek $conflictName")
        }
    }

    /**
     * The times arrive already formatted, so the date with 09:00 and 11:30 becomes the weekday
     * date followed by 09:00→11:30.
     */
    private fun formatTimeRange(date: Date, startTime: String, endTime: String): String {
        val dateWithWeek = DateUtil.format(context.getString(R.string.format_with_date_and_week), date)
        return String.format("%s %s→%s", dateWithWeek, startTime, endTime)
    }

    /**
     * Recomputes the visibility of every row from productInfo on each call, in both branches. This
     * way a view that is reused for another product does not keep rows left over from the previous
     * one.
     */
    private fun updateViews() {
        if (productInfo.hasReservationNumber()) {
            reservationNumberView.visibility = View.VISIBLE
            reservationNumberView.setInfoText(productInfo.reservationNumber)
        } else {
            reservationNumberView.visibility = View.GONE
        }

        if (productInfo.hasIssueDate()) {
            announceDateView.visibility = View.VISIBLE
            val text = context.getString(R.string.format_with_date_and_week)
            // The !! relies on hasIssueDate returning true only when issueDate is non-null.
            announceDateView.setInfoText(DateUtil.format(text, productInfo.issueDate!!))
        } else {
            announceDateView.visibility = View.GONE
        }

        val noteText = productInfo.note
        if (noteText.isNullOrEmpty()) {
            seatDecisionDateView.visibility = View.GONE
        } else {
            // The note text goes through the date formatter before it is shown in the seat
            // decision date row.
            seatDecisionDateView.visibility = View.VISIBLE
            seatDecisionDateView.setInfoText(DateUtil.formatWithText(context.getString(R.string.format_with_date_and_week), noteText))
        }

        // Either the date row or the time row is shown, never both
        if (productInfo.isCancelled) {
            // A cancelled product shows departure text instead of a range. Without a time, the
            // date row gets the date plus the departure label. With a time, the time row gets the
            // conflict format filled with the date and the hour-minute.
            val departureTime = productInfo.departureTime
            if (departureTime == null) {
                dateView.visibility = View.VISIBLE
                dateView.setInfoText(formatDeparture(productInfo.departureDate, null))
                timeView.visibility = View.GONE
            } else {
                timeView.visibility = View.VISIBLE
                timeView.setInfoText(formatDeparture(productInfo.departureDate, departureTime.formatHourMinute()))
                dateView.visibility = View.GONE
            }
        } else {
            // Without times, only the weekday date is shown.
            if (!productInfo.hasTimes()) {
                dateView.visibility = View.VISIBLE
                dateView.setInfoText(
                    DateUtil.format(
                        context.getString(R.string.format_with_date_and_week),
                        productInfo.departureDate
                    )
                )
                timeView.visibility = View.GONE
            } else {
                timeView.visibility = View.VISIBLE
                // Both !! operators rely on hasTimes returning true only when departureTime and
                // arrivalTime are set.
                timeView.setInfoText(
                    formatTimeRange(
                        productInfo.departureDate,
                        productInfo.departureTime!!.formatHourMinute(),
                        productInfo.arrivalTime!!.formatHourMinute()
                    )
                )
                dateView.visibility = View.GONE
            }
        }

        val departureStation = productInfo.departureStation
        val arrivalStation = productInfo.arrivalStation
        // The station range needs both ends; if either one is missing, the whole row is hidden.
        if (departureStation == null || arrivalStation == null) {
            stationView.visibility = View.GONE
        } else {
            stationView.visibility = View.VISIBLE
            stationView.setRangeText(
                context.getString(departureStation.nameRes),
                context.getString(arrivalStation.nameRes)
            )
        }

        // Empty text is turned into null, so one null check decides the row's visibility.
        val reservedTimeText = this.reservedTimeText.takeUnless { it.isEmpty() }
        if (reservedTimeText != null) {
            with(reservedListTimeView) {
                visibility = View.VISIBLE
                text = reservedTimeText
            }
        } else {
            reservedListTimeView.visibility = View.GONE
        }

        if (productInfo.hasProductName()) {
            productView.visibility = View.VISIBLE
            // The non-reserved seat flag is passed along with the name so the product row can show
            // its status.
            productView.setStatusText(productInfo.productName, productInfo.isNonReservedSeat)
        } else {
            productView.visibility = View.GONE
        }

        val passengers = productInfo.passenger
        if (passengers == null) {
            countView.visibility = View.GONE
        } else {
            countView.visibility = View.VISIBLE
            countView.setInfoText(formatPassengers(passengers))
        }

        // Only TICKET shows the two ticket type rows. Their text is set only in that case, since
        // hidden rows need none.
        val isTicket = productInfo.ticketType == TicketType.TICKET
        ticketTypeView.visibility = if (isTicket) View.VISIBLE else View.GONE
        ticketTypeInfoView.visibility = if (isTicket) View.VISIBLE else View.GONE

        if (isTicket) {
            ticketTypeView.setInfoText(context.getString(R.string.ticket))
            ticketTypeInfoView.text = context.getString(R.string.reservation_list_ticket_type_other)
        }

        // Each icon is toggled by its own flag, independent of the other.
        discountTransferIconView.visibility = if (productInfo.isSpecialDiscountTransferChange) View.VISIBLE else View.GONE
        canBeChangeTodayIconView.visibility = if (productInfo.isSaleDelay) View.VISIBLE else View.GONE
    }

    /**
     * Replaces whatever background init chose; a later setProductInfo does not restore it.
     */
    fun setPaleBackground() = baseView.setBackgroundColor(ContextCompat.getColor(context, R.color.pale_orange))

    /**
     * Stores the product and redraws all rows at once.
     */
    fun setProductInfo(productInfo: ProductInfo) {
        this.productInfo = productInfo
        updateViews()
    }
}
