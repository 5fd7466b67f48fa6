/*
 * Contents of one reservation: departure day, legs, detail, subtotal, points and card. Localizing
 * it localizes only the legs.
 */
package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.Subtotal

/**
 * reservePoint is the only field that can be replaced after construction.
 */
class ReserveContentsInfo(val departureDay: String, trains: List<ReserveTransitDetail>, val reservationDetail: ReserveDetail, val subTotal: Subtotal?, var reservePoint: ReservePoint?, val creditCard: CreditCard?) : Serializable, Localizable {
    /**
     * Holds the list passed in, and localize walks it in order.
     */
    val trains: List<ReserveTransitDetail> = trains

    override fun localize(converter: LocalizeConverter) {
        trains.forEach {
            it.localize(converter)
        }
    }
}
