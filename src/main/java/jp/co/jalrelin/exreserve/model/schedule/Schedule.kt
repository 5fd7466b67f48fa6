/*
 * Turns one reservation and its transit legs into schedule output: a multi-line display text, a
 * one-line seat summary, and departure and arrival timestamps. The constructor derives the origin
 * station, whether every leg is non-reserved, the last leg and its seat, and whether the departure
 * time is missing; the other methods only read these. toDisplayText writes the reservation-level
 * lines, then delegates the per-leg lines to buildTransitText. When the departure time is missing,
 * both timestamp methods add the default zone's raw offset to the calendar's millis.
 */
package jp.co.jalrelin.exreserve.model.schedule

import android.content.Context
import java.io.Serializable
import java.util.TimeZone
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail
import jp.co.jalrelin.exreserve.model.reservation.Seat
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.util.DateUtil

/**
 * detailList is read in order: buildTransitText prints it first to last, while init takes its last
 * element for the seat summary.
 */
class Schedule(
    private val departureDay: String,
    private val reservationDetail: ReserveDetail,
    private val detailList: List<ReserveTransitDetail>
) : Serializable {
    val originStation: StationCode
    /**
     * True when every leg is non-reserved, and also when detailList is empty, because all on an
     * empty list returns true.
     */
    private val allTransitsMatch: Boolean
    /**
     * Both lastTransit and firstSeat come from the last element of detailList, and both stay null
     * when the list is empty.
     */
    private var lastTransit: ReserveTransitDetail? = null
    private val firstSeat: Seat?
    val timeUnsetFlag: Int
        get() = if (departureTimeMissing) 1 else 0
    /**
     * Set once in init from whether the reservation has no departure time; it drives timeUnsetFlag
     * (1 when missing, else 0) and the offset handling in both timestamp methods.
     */
    private val departureTimeMissing: Boolean

    init {
        departureTimeMissing             = reservationDetail.departureTime == null
        originStation     = reservationDetail.departureStation
        allTransitsMatch = detailList.all { it.isNonReserved }
        if (detailList.isEmpty().not()) {
            val firsttransit = detailList.last()
            firstSeat = firsttransit.seat
            lastTransit = firsttransit
        } else {
            firstSeat = null
        }
    }

    /**
     * Each leg yields a station line, then a time line only when both times exist, then optional
     * train name, seat text, seat description and car-and-seat lines. Null or empty values add
     * nothing, and every leg after the first is preceded by a down-arrow line.
     */
    private fun buildTransitText(
        context: Context,
        transitDetails: List<ReserveTransitDetail>
    ): String {
        val textBuilder = StringBuilder()
        transitDetails.forEachIndexed { i, transit ->
            if (i != 0)
                textBuilder.append("↓\n")
            textBuilder.append(
                String.format(
                    "%s → %s\n",
                    context.getString(transit.departureStation.nameRes),
                    context.getString(transit.arrivalStation.nameRes)
                )
            )
            val departure = transit.departureTime
            val arrival = transit.arrivalTime
            if (departure != null && arrival != null) {
                textBuilder.append(
                    String.format(
                        "%s → %s\n",
                        departure.formatHourMinute(),
                        arrival.formatHourMinute()
                    )
                )
            }
            transit.formatTrainName()?.also {
                if (it.isNotEmpty())
                    textBuilder.append(String.format("%s\n", it))
            }
            transit.seat.getFirstSeatText(context)?.also {
                if (it.isNotEmpty())
                    textBuilder.append(String.format("%s\n", it))
            }
            transit.seat.getSeatDescription(context).also {
                if (it.isNotEmpty())
                    textBuilder.append(String.format("%s\n", it))
            }
            // The car-and-seat line is added only when the leg has seats that do not start at row
            // zero, the same test describeSeat uses to decide whether a seat exists.
            if (transit.seats.isEmpty().not()
                && transit.seats.startsWithRowZero().not()
            ) transit.seat.getCarAndSeatLabel(context)?.also {
                if (it.isNotEmpty())
                    textBuilder.append(String.format("%s\n", it))
            }
        }
        return textBuilder.toString()
    }

    /**
     * Lines are appended in a fixed order: boarding date, times (only if both are set), stations,
     * adult and child counts, product, business number, then the per-leg block.
     */
    fun toDisplayText(context: Context): String {
        val sb = StringBuilder()
        val departureDateStr = DateUtil.formatDate(
            context.getString(R.string.format_with_date_and_week),
            reservationDetail.departureDate
        )
        sb.append(
            String.format(
                context.getString(R.string.schedule_boarding_date_format),
                departureDateStr
            )
        )

        val departureTime = reservationDetail.departureTime
        val arrivalTime = reservationDetail.arrivalTime
        if (departureTime != null && arrivalTime != null) {
            sb.append(
                String.format(
                    context.getString(R.string.schedule_time_format),
                    departureTime.formatHourMinute(),
                    arrivalTime.formatHourMinute()
                )
            )
        }

        val departureStationName = context.getString(reservationDetail.departureStation.nameRes)
        val arrivalStationName = context.getString(reservationDetail.arrivalStation.nameRes)
        sb.append(
            String.format(
                context.getString(R.string.schedule_station_format),
                departureStationName,
                arrivalStationName
            )
        )

        val numAdults = reservationDetail.passenger.adultPersonCount
        val numChildren = reservationDetail.passenger.childPersonCount
        sb.append(
            String.format(
                context.getString(R.string.schedule_people_format),
                numAdults,
                numChildren
            )
        )
        val productName = reservationDetail.productName
        sb.append(String.format(context.getString(R.string.schedule_product_format), productName))
        val businessNumber = reservationDetail.businessNumber
        // The business number line appears only for an Available number with non-empty text. The
        // agent-contact branch builds its line by concatenation with a full-width colon and its
        // own newline, not from a format resource.
        if (businessNumber is BusinessNumber.Available) {
            if (businessNumber.number.isNotEmpty()) {
                // Comparing with true treats a null isAgtContactNumber as false.
                val trip = if (reservationDetail.isAgtContactNumber == true) {
                    context.getString(R.string.agt_contact_number) + "：" + "${businessNumber.number}\n"
                } else {
                    String.format(
                        context.getString(R.string.schedule_trip_format),
                        businessNumber.number
                    )
                }
                sb.append(trip)
            }
        }
        sb.append(buildTransitText(context, detailList))

        return sb.toString()
    }

    /**
     * When the departure time is missing, the date string first goes through
     * DateUtil.adjustDateString. The arrival time string is null when the reservation has no
     * arrival time, and it is passed to DateUtil.toCalendar as is.
     */
    fun getArrivalMillis(): Long {
        val departureDateStr = if (departureTimeMissing) {
            DateUtil.adjustDateString(departureDay)
        } else {
            departureDay
        }
        val arrivalTimeString = reservationDetail.arrivalTime?.formatHourMinute()

        val dateCalendar = DateUtil.toCalendar(departureDateStr, arrivalTimeString)
        // TimeZone.rawOffset ignores daylight saving; for example, a zone at UTC+09:00 adds
        // 32,400,000 ms.
        val arrivalMillis =
            if (departureTimeMissing) {
                val tz = TimeZone.getDefault()
                dateCalendar.timeInMillis + tz.rawOffset
            } else {
                dateCalendar.timeInMillis
            }

        return arrivalMillis
    }

    /**
     * Unlike getArrivalMillis, this uses departureDay unchanged. With a missing departure time,
     * the time string is null and the same raw-offset shift is applied.
     */
    fun getDepartureMillis(): Long {
        val departureDateStr = departureDay
        val departureTimeString = reservationDetail.departureTime?.formatHourMinute()

        val dateCalendar = DateUtil.toCalendar(departureDateStr, departureTimeString)
        val departureMillis =
            if (departureTimeMissing) {
                val tz = TimeZone.getDefault()
                dateCalendar.timeInMillis + tz.rawOffset
            } else {
                dateCalendar.timeInMillis
            }

        return departureMillis
    }

    /**
     * Picks one of three forms. When every leg is non-reserved, it gives the non-reserved label
     * with the reservation's stations. When the last leg has seats that do not start at row zero,
     * it gives train and seat. Otherwise it gives the train name, adding the non-reserved label if
     * the last leg is non-reserved.
     */
    fun describeSeat(context: Context): String {
        val npfStr = context.getString(R.string.non_reserved_seat)
        // Falls back to the non-reserved label when there is no last leg or that leg has no train
        // name.
        val trainName = lastTransit?.formatTrainName() ?: npfStr
        return when {
            allTransitsMatch -> String.format(
                "%s / %s - %s",
                npfStr,
                context.getString(reservationDetail.departureStation.nameRes),
                context.getString(reservationDetail.arrivalStation.nameRes)
            )

            // With a null lastTransit, both tests compare null with true and pass. An empty
            // detailList has already matched the first branch, though, so this branch always sees
            // a last leg.
            lastTransit?.seats?.isEmpty() != true && lastTransit?.seats?.startsWithRowZero() != true -> // セットがある場合
                // ▼「車両」・「座席」が含まれている場合
                if (lastTransit?.isNonReserved == true) {
                    // ▼「車両」・「座席」が含まれているが自由席
                    String.format("%s / %s", trainName, npfStr)
                } else {
                    // ▼「車両」・「座席」が含まれている
                    String.format(
                        "%s / %s / %s",
                        trainName,
                        firstSeat?.getCarCalendarLabel(context),
                        firstSeat?.getFirstSeatText(context)
                    )
                }

            else -> if (lastTransit?.isNonReserved == true) { // セットがないが自由席
                String.format("%s / %s", trainName, npfStr)
            } else { // セットがない
                trainName
            }
        }
    }
}
