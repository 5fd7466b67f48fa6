package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartConfirmScreen

/**
 * Before and after values for a partial refund, copied from the screen once. The names are paired
 * with screen fields that differ in wording, so use the mapping as written.
 */
class RefundPartConfirmViewModel  (
    screen: RefundPartConfirmScreen
) : Serializable {

    val caption: Caption = screen.caption
    val productInfo: ProductInfo = screen.productInfo
    /**
     * Same leg numbering rule: index + 1 when there are several legs, and -1 when there is only
     * one.
     */
    val trainInfoList: List<TrainInfo> = screen.trainDetails.mapIndexed { index, reservedTrainDetail ->
        if (screen.trainDetails.size > 1) {
            TrainInfo(reservedTrainDetail, index + 1)
        } else {
            TrainInfo(reservedTrainDetail, -1)
        }
    }
    val passengerCount: Int = screen.beforeAdultCount
    val seatCount: Int = screen.beforeChildCount
    val baseFare: Price = screen.beforeAdultFare
    val discountFare: Price = screen.beforeChildFare
    val surcharge: Price = screen.beforeSumFare
    val refundableCount: Int = screen.afterAdultCount
    val cancelCount: Int = screen.afterChildCount
    val refundAmount: Price = screen.afterAdultFare
    val cancellationFee: Price = screen.afterChildFare
    /**
     * deductionFee and remainingFare are wired in the opposite order from
     * RefundPartCompleteViewModel. Keep each mapping as it is.
     */
    val deductionFee: Price = screen.cancelFee
    val remainingFare: Price = screen.afterSumFare
    val pointsUsed: Int? = screen.beforeUsePoint
    val pointsAdded: Int? = screen.afterUsePoint
    val creditCard: CreditCard? = screen.beforeCreditCard
    val refundCard: CreditCard? = screen.afterCreditCard
    val isCardPayment: Boolean = screen.isSecurityCodeDisplayed
}
