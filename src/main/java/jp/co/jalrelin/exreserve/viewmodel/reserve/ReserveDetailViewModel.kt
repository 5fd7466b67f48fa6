/*
 * Turns a reservation-detail screen into display state for the outbound leg and, when present, the
 * return leg. Each leg's product info, trains, tickets, guide messages and subtotal are read
 * through the screen's getter, with false for outbound and true for return. The init block then
 * combines both legs into the route label and the schedule list. The helper methods answer display
 * questions such as delays, refundable tickets and whether either leg departs on the screen's
 * system date.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

import jp.co.jalrelin.exreserve.fragment.reserve.ReserveDetailFragment
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.Subtotal
import jp.co.jalrelin.exreserve.model.reservation.ReserveIndividualTicket
import jp.co.jalrelin.exreserve.model.reservation.ToursLink
import jp.co.jalrelin.exreserve.model.schedule.Schedule
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.util.DateUtil

/**
 * 予約詳細画面 Model
 */
class ReserveDetailViewModel(
        screen: ReserveDetailScreen,
        val reservationNumber: Int
) : Serializable {

    val caption: Caption = screen.caption
    val isRoundTrip: Boolean = screen.isRoundTrip
    private val isChange: Boolean = screen.isChange
    val isChangeDisplay: Boolean = screen.isChangeDisplay
    val isRepayDisplay: Boolean = screen.isRepayDisplay
    val isKosatsuCancelBtnDisplay: Boolean = screen.isKosatsuCancelBtnDisplay
    val isRideQrCodeBtnDisplay: Boolean = screen.isRideQrCodeBtnDisplay
    val toursLink: ToursLink = screen.toursLink
    val reservedInfoStatus: ReserveDetailFragment.ReservedInfoStatus = screen.status
    val outboundProductInfo: ProductInfo? = screen.getProductInfo(false)
    val outboundTrains: List<TrainInfo>? = screen.getTrainInfoList(false)
    val isRideIcBtnDisplay: Boolean = screen.isRideIcBtnDisplay
    val returnProductInfo: ProductInfo? = screen.getProductInfo(true)
    val returnTrains: List<TrainInfo>? = screen.getTrainInfoList(true)
    val isBackRideIcBtnDisplay: Boolean = screen.isBackRideIcBtnDisplay
    val price: Price? = screen.roundTripPrice
    val creditCard: CreditCard? = screen.creditCard
    val agtMypageLinkDisplay: Boolean = screen.agtMypageLinkDisplay
    val maasLinkDisplay: Boolean = screen.maasLinkDisplay
    val recordTime: String = screen.recordTime

    /**
     * The screen's system date, parsed once; isDepartureToday compares each leg's departure date
     * against it.
     */
    private val departureDate = screen.getSystemDate()?.let { DateUtil.parse(it) }
    val routeLabel: String
    val schedules: List<Schedule>
    val outboundTickets = screen.getDetailInformation(false)?.individualTickets
    val returnTickets = screen.getDetailInformation(true)?.individualTickets
    val outboundRideIcGuideMessage = screen.getDetailInformation(false)?.reservationDetail?.rideIcGuideMessage
    val returnRideIcGuideMessage = screen.getDetailInformation(true)?.reservationDetail?.rideIcGuideMessage
    val outboundReservationGuideMessage = screen.getDetailInformation(false)?.reservationDetail?.reservationGuideMessage // TODO マジックワード
    val returnReservationGuideMessage = screen.getDetailInformation(true)?.reservationDetail?.reservationGuideMessage // TODO マジックワード
    val outboundInformationMessage = screen.getDetailInformation(false)?.reservationDetail?.informationMessage // TODO マジックワード
    val returnInformationMessage = screen.getDetailInformation(true)?.reservationDetail?.informationMessage // TODO マジックワード
    val outboundSubtotal: Subtotal.Reserve?
    val returnSubtotal: Subtotal.Reserve?

    private fun formatDate(date: Date): String {
        return DateUtil.format("yyyyMMdd", date)
    }

    fun hasIndividualTicket(list: List<ReserveIndividualTicket>?): Boolean {
        // A null list counts as having no unused ticket.
        return list?.any { it.isUnused() } ?: false
    }

    fun hasDelayedTrain(): Boolean {
        return hasDelayedTrainIn(outboundTrains) || hasDelayedTrainIn(returnTrains)
    }

    /**
     * A null leg, such as the missing return of a one-way trip, counts as not delayed.
     */
    fun hasDelayedTrainIn(trains: List<TrainInfo>?): Boolean {
        if (trains == null) {
            return false
        }
        for (trainInfo in trains) {
            if (trainInfo.hasDelayInfo()) {
                return true
            }
        }
        return false
    }

    fun hasLateTrain(trains: List<TrainInfo>): Boolean {
        // True when any train has exactly one transfer or exactly one car.
        return trains.any { it.numberOfTransfers == 1 || it.numberOfCars == 1 }
    }

    fun hasDelayedInfo(trains: List<TrainInfo>): Boolean {
        // Matches a train with exactly one car, or a train with zero cars that also carries delay
        // info; a null car count never matches.
        return trains.any { it.numberOfCars != null && it.numberOfCars == 1 || (it.numberOfCars != null && it.numberOfCars == 0 && it.hasDelayInfo()) }
    }

    /**
     * Keeps only unused tickets; a null list becomes an empty list instead of null.
     */
    fun filterRefundable(list: List<ReserveIndividualTicket>?) = list?.filter { it.isUnused() } ?: listOf()

    /**
     * True if either leg's departure date equals the parsed system date; if both sides are null,
     * the equality also holds.
     */
    fun isDepartureToday(): Boolean = outboundProductInfo?.departureDate == departureDate || returnProductInfo?.departureDate == departureDate

    init {
        // Joins the two reservation numbers with a slash only when both exist. For example, 123
        // and 456 give "123/456", only 123 gives "123", and neither gives an empty string.
        routeLabel = (screen.reservedNum ?: "") + (when {
            screen.reservedNum != null && screen.returnReservedNum != null -> "/"
            else -> ""
        }) + (screen.returnReservedNum ?: "")

        val outBoundInfo = screen.getDetailInformation(false)
        outboundSubtotal = outBoundInfo?.subtotal
        val returnInfo = screen.getDetailInformation(true)
        returnSubtotal = returnInfo?.subtotal

        // Builds the schedules with the outbound leg first, then the return leg, each dated
        // yyyyMMdd; a missing leg is simply omitted.
        ArrayList<Schedule>().let {
            if (null != outBoundInfo) {
                it.add(Schedule(formatDate(outBoundInfo.reservationDetail.departureDate), outBoundInfo.reservationDetail, outBoundInfo.trains))
            }
            if (null != returnInfo) {
                it.add(Schedule(formatDate(returnInfo.reservationDetail.departureDate), returnInfo.reservationDetail, returnInfo.trains))
            }
            schedules = it
        }

    }
}
