/*
 * Bundles a reservation's detail with its train legs, optional subtotal and card, individual
 * tickets and a pending-payment flag into one serializable object that can be localized in place.
 */
package jp.co.jalrelin.exreserve.model.reservationlist

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.Subtotal
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.reservation.ReserveIndividualTicket
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail

/**
 * 予約詳細を表します
 */
class ReserveDetailInformation(
    val reservationDetail: ReserveDetail,
    val trains: List<ReserveTransitDetail>,
    val subtotal: Subtotal.Reserve?,
    private val creditCard: CreditCard?,
    val individualTickets: List<ReserveIndividualTicket>,
    private val isPaymentPending: Boolean
) : Localizable, Serializable {
    /**
     * Only trains and then individualTickets are localized, passing the same converter to each
     * element; reservationDetail, subtotal and creditCard are left as they are, and empty lists do
     * nothing.
     */
    override fun localize(converter: LocalizeConverter) {
        trains.forEach {
            it.localize(converter)
        }
        individualTickets.forEach {
            it.localize(converter)
        }
    }
}
