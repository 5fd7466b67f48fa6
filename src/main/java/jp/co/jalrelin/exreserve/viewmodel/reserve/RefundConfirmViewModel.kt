/*
 * Holds the refund confirmation values read once from RefundConfirmScreen and turns a single
 * refund entry into display objects on demand. toProductInfo gives an entry's reservation summary,
 * and getTrainInfoList gives its numbered trains. refundContentsInfoList may hold null entries,
 * but both methods take a non-null entry, so nulls have to be dropped before calling them.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.refund.Refund
import jp.co.jalrelin.exreserve.model.refund.RefundContentsInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPoint
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.screen.reserve.RefundConfirmScreen

class RefundConfirmViewModel (screen: RefundConfirmScreen) : Serializable {

    val caption: Caption = screen.caption
    private val partialFlag: Boolean = screen.partialFlag
    val refundPoint: RefundPoint = screen.refundPoint
    val refund: Refund = screen.refund
    val refundContentsInfoList: List<RefundContentsInfo?> = screen.refundContents

    private fun createProductInfo(detail: ReserveDetail): ProductInfo {
        // Only the reservation detail is used. The ticket number is passed as text in the first
        // position, and the second and last positions stay null.
        return ProductInfo(
            detail.ticketNumber.toString(),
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
            null
        )
    }

    fun toProductInfo(refundContentsInfo: RefundContentsInfo): ProductInfo = createProductInfo(refundContentsInfo.reservationDetail)

    fun getTrainInfoList(refundContentsInfo: RefundContentsInfo): List<TrainInfo> {
        // With several trains, each one is numbered from 1 by its place in trains, so three trains
        // give 1, 2 and 3. A lone train gets -1, and an empty list gives an empty result.
        // blockingGet returns on the calling thread because no scheduler is involved.
        return Observable.fromIterable(refundContentsInfo.trains)
            .map { reservedTrainDetail ->
                if (refundContentsInfo.trains.size > 1) {
                    TrainInfo(reservedTrainDetail, refundContentsInfo.trains.indexOf(reservedTrainDetail) + 1)
                } else {
                    TrainInfo(reservedTrainDetail, -1)
                }
            }
            .toList()
            .blockingGet()
    }
}
