/*
 * Serializable view model for the refund completion view that copies the caption, refunded
 * contents, refund points and refund result from RefundCompleteScreen. For one RefundContentsInfo,
 * getProductInfo turns its reservation detail into a ProductInfo through toProductInfo, and
 * getTrainInfoList wraps its trains in TrainInfo with display indexes.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.refund.Refund
import jp.co.jalrelin.exreserve.model.refund.RefundContentsInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPoint
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.screen.reserve.RefundCompleteScreen

/**
 * 払戻完了画面 ViewModel
 */
class RefundCompleteViewModel(
    screen: RefundCompleteScreen
) : Serializable {

    /** キャプション */
    val caption: Caption = screen.caption
    /** 部分返品完了フラグ */
    private val isPartial: Boolean = screen.partialFlag
    /** 返品対象商品 */
    val contentsInfos: List<RefundContentsInfo?> = screen.refundContents
    /** 払戻ポイント */
    val refundPoint: RefundPoint = screen.refundPoint
    /** 返品結果 */
    val refund: Refund = screen.refund

    fun getProductInfo(refundContentsInfo: RefundContentsInfo): ProductInfo =
        toProductInfo(refundContentsInfo.reservationDetail)

    /**
     * Arguments are passed by position, so their order must match the ProductInfo constructor. The
     * ticket number is turned into a string, and the second and last slots are always null.
     */
    fun toProductInfo(reserveDetail: ReserveDetail): ProductInfo =
        ProductInfo(
            reserveDetail.ticketNumber.toString(),
            null,
            reserveDetail.departureDate,
            reserveDetail.departureTime,
            reserveDetail.arrivalTime,
            reserveDetail.departureStation,
            reserveDetail.arrivalStation,
            reserveDetail.passenger,
            reserveDetail.productName,
            reserveDetail.isNonReservedSeat,
            reserveDetail.businessNumber,
            null
        )

    /**
     * Two trains get indexes 1 and 2, a single train gets -1, and an empty train list gives an
     * empty result.
     */
    fun getTrainInfoList(refundContentsInfo: RefundContentsInfo): List<TrainInfo> =
        Observable.fromIterable(refundContentsInfo.trains)
            .map { reservedTrainDetail ->
                if (refundContentsInfo.trains.size > 1) {
                    val trainIndex = refundContentsInfo.trains.indexOf(reservedTrainDetail)
                    TrainInfo(train = reservedTrainDetail, index = trainIndex + 1)
                } else {
                    TrainInfo(train = reservedTrainDetail, index = -1)
                }
            }
            .toList()
            .blockingGet()
}
