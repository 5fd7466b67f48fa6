/*
 * Builds the reservation completion view from ReserveCompleteScreen and three display flags.
 * Property initializers run top to bottom, so the payment and return-trip flags are set before the
 * refund, receipt and price fields that read them. The init block then copies the screen's entries
 * and builds one Schedule per non-null entry. After construction, hasTransitDetail and
 * getDetailCode look up entries by RoundTrip code, while toProductInfo and getTrainInfoList turn a
 * single entry into display objects.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.reservation.ReserveContentsInfo
import jp.co.jalrelin.exreserve.model.reservation.ReservePoint
import jp.co.jalrelin.exreserve.model.reservation.ToursLink
import jp.co.jalrelin.exreserve.model.schedule.Schedule
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen

class ReserveCompleteViewModel(
        screen: ReserveCompleteScreen,
        showTrainInfo: Boolean,
        showSchedule: Boolean,
        showPoint: Boolean) : Serializable {

    val caption: Caption = screen.caption
    val isShowTrainInfo: Boolean = showTrainInfo
    private val showSchedule: Boolean = showSchedule
    val isHasPayment: Boolean = screen.isRswp240Page()
    val isReturnTrip: Boolean = screen.modified
    val contentsInfoList = mutableListOf<ReserveContentsInfo?>()
    val scheduleList = mutableListOf<Schedule>()
    private val attentionMessage: LocalizeMessage = screen.attentionMessage
    val toursLink: ToursLink = screen.toursLink
    val maasLinkDisplayed: Boolean = screen.maasLinkDisplayed
    val rideIcButtonDisplayed: Boolean = screen.rideIcButtonDisplayed
    val refundMessage: LocalizeMessage? = screen.completeMessage
    val telegramErrorMessage: LocalizeMessage? = screen.telegramErrorMessage
    val delayMessage: LocalizeMessage = screen.delayMessage
    val isShowCoupon: Boolean = screen.rtnReservedDisplayed
    private val showPoint: Boolean = showPoint
    val reservePoint: ReservePoint = screen.points
    /**
     * The refund flag and receipt amount only count when there is a payment. Without one the flag
     * is false and the amount is 0, whatever the screen holds.
     */
    val refund: Boolean = if (isHasPayment) {
        screen.refund
    } else {
        false
    }
    val receiptAmount: Int = if (isHasPayment) {
        screen.receiptAmount
    } else {
        0
    }
    /**
     * Both prices are kept only when the screen is marked modified. Otherwise they are null even
     * if the screen holds values.
     */
    val newPrice: Price? = if (isReturnTrip) {
        screen.newPrice
    } else {
        null
    }
    val oldPrice: Price? = if (isReturnTrip) {
        screen.oldPrice
    } else {
        null
    }
    val cancelFee: Int = screen.cancelFee
    val hasCancelFee: Boolean = screen.hasCancelFee

    init {
        // Entries are copied as they are, nulls included, so positions match the screen's list
        // that hasTransitDetail and getDetailCode index by code.
        screen.contentsList.forEach { contentsInfo ->
            contentsInfoList.add(contentsInfo)
        }

        // Null entries get no Schedule, so scheduleList can be shorter than contentsInfoList and
        // its indexes need not line up. For example, entries [outbound, null] give one schedule.
        contentsInfoList.filterNotNull().forEach { contentsInfo ->
            val detail = contentsInfo.reservationDetail
            scheduleList.add(
                Schedule(
                    contentsInfo.departureDay,
                    detail,
                    contentsInfo.trains
                )
            )
        }
    }

    fun toProductInfo(reserveContentsInfo: ReserveContentsInfo): ProductInfo {
        val detail = reserveContentsInfo.reservationDetail
        // Unlike the refund variant, the ticket number is null and isTravel is passed as an
        // extra last argument.
        return ProductInfo(
            null,
            null,
            detail.departureDate,
            detail.departureTime,
            detail.arrivalTime,
            detail.departureStation,
            detail.arrivalStation,
            detail.passenger,
            detail.productName,
            detail.isNonReservedSeat,
            detail.businessNumber,
            null,
            detail.isTravel)
    }

    fun hasTransitDetail(roundTrip: RoundTrip): Boolean {
        // Returns true only when the entry at roundTrip.code exists, is not null, and has a train
        // with reserved set. A code of 1 with a single entry, a null entry, or no reserved trains
        // all give false.
        if (contentsInfoList.size > roundTrip.code) {
            contentsInfoList[roundTrip.code]?.trains?.forEach {
                if (it.reserved) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Gives the reservation guide message of the entry at roundTrip.code, or null when there is no
     * such entry.
     */
    fun getDetailCode(roundTrip: RoundTrip): String? {
        // A null entry or a null reservation detail also gives null.
        return if (contentsInfoList.size > roundTrip.code) {
            contentsInfoList[roundTrip.code]?.reservationDetail?.reservationGuideMessage
        } else {
            null
        }
    }

    /**
     * Uses the same numbering as the refund screens. Several trains are numbered from 1 by their
     * first matching position in trains, and a single train gets -1.
     */
    fun getTrainInfoList(reserveContentsInfo: ReserveContentsInfo): List<TrainInfo> {
        return Observable.fromIterable(reserveContentsInfo.trains)
                .map { reservedTrainDetail ->
                    if (reserveContentsInfo.trains.size > 1) {
                        TrainInfo(reservedTrainDetail,
                                reserveContentsInfo.trains.indexOf(reservedTrainDetail) + 1)
                    } else {
                        TrainInfo(reservedTrainDetail, -1)
                    }
                }
                .toList().blockingGet()
    }
}
