/*
 * Carries the partial-refund confirmation values: counts, fares, points and credit cards before
 * and after the change, plus the cancel fee. The only logic is numbering the trains.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartConfirmScreen

/**
 * Before and after values for a partial refund, copied from the screen once.
 */
class RefundPartConfirmViewModel  (
    screen: RefundPartConfirmScreen
) : Serializable {

    val caption: Caption = screen.caption
    val productInfo: ProductInfo = screen.productInfo
    /**
     * Several trains are numbered 1, 2, 3 by list position, a single train gets -1, and an empty
     * list gives no entries.
     */
    val trainInfoList: List<TrainInfo> = screen.trainDetails.mapIndexed { index, reservedTrainDetail ->
        if (screen.trainDetails.size > 1) {
            TrainInfo(reservedTrainDetail, index + 1)
        } else {
            TrainInfo(reservedTrainDetail, -1)
        }
    }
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
    /**
     * Either card may be null, so the view has to handle a missing card on each side
     * independently.
     */
    val beforeCreditCard: CreditCard? = screen.beforeCreditCard
    val afterCreditCard: CreditCard? = screen.afterCreditCard
    val isSecurityCodeDisplayed: Boolean = screen.isSecurityCodeDisplayed
}
