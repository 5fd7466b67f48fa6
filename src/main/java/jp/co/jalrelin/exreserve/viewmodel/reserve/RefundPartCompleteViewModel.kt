/*
 * All fields of the partial-refund result are read from RefundPartCompleteScreen in their
 * initializers. The only derived values are the numbered train list and the schedule list. Counts,
 * fares and points are kept in before and after pairs next to the cancel fee.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.schedule.Schedule
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartCompleteScreen

/**
 * Fixes the partial-refund result screen's values at construction.
 */
class RefundPartCompleteViewModel  (screen: RefundPartCompleteScreen) : Serializable {

    val caption: Caption = screen.caption
    val refundFare: Int = screen.refundFare
    val afterUsePointSnapshot: Int? = screen.afterUsePointSnapshot
    val productInfo: ProductInfo = screen.productInfo
    /**
     * Numbers trains by list position, so two trains give 1 and 2 even if they are equal. A single
     * train gets -1, and no trains give an empty list.
     */
    val trainInfoList: List<TrainInfo> = screen.transitDetails.mapIndexed { index, reservedTrainDetail ->
        if (screen.transitDetails.size > 1) {
            TrainInfo(reservedTrainDetail, index + 1)
        } else {
            TrainInfo(reservedTrainDetail, -1)
        }
    }
    val reservationNumber: String = screen.reservedNum
    val beforeAdultCount: Int = screen.beforeAdultCount
    val beforeChildCount: Int = screen.beforeChildCount
    val beforeAdultFare: Price = screen.beforeAdultFare
    val beforeChildFare: Price = screen.beforeChildFare
    val beforeSumFare: Price = screen.beforeSumFare
    val afterAdultCount: Int = screen.afterAdultCount
    val afterChildCount: Int = screen.afterChildCount
    val afterAdultFare: Price = screen.afterAdultFare
    val afterChildFare: Price = screen.afterChildFare
    val cancelFee: Price = screen.cancelFee
    val afterSumFare: Price = screen.afterSumFare
    val beforeUsePoint: Int? = screen.beforeUsePoint
    val afterUsePoint: Int? = screen.afterUsePoint
    private val reserveDetail: ReserveDetail = screen.reserveDetail
    /**
     * Always a one-element list holding the screen's single schedule.
     */
    val scheduleList: List<Schedule> = listOf(screen.schedule)
    val seatDecisionDate: String = screen.seatDecisionDate
    val longMidTermGuide: String = screen.longMidTermGuide
    /**
     * Holds the screen's boarding guide text.
     */
    val message: String = screen.boardingGuide
}
