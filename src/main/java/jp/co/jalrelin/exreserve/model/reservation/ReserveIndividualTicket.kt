/*
 * Wraps one reserved leg and its ticketing record. It keeps the train number, ticketing state,
 * seat code and ticket id, uses them to label the seat, and tells whether the ticket is unused.
 */
package jp.co.jalrelin.exreserve.model.reservation

import android.content.Context
import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ReservedDetailInformation
import jp.co.jalrelin.exreserve.model.rideic.TicketingState
import jp.co.jalrelin.exreserve.util.StringUtil

class ReserveIndividualTicket(reserveInfo: ReservedDetailInformation.WayInfo.ReservedInfoList, kosatsuInfo: ReservedDetailInformation.WayInfo.KosatsuInfoList) : Serializable, Localizable {
    private val trainNumber: Int = reserveInfo.trainNum
    private val ticketingState: TicketingState = TicketingState.fromLabel(kosatsuInfo.kosatsuIssueFlg)
    /**
     * A null seat code becomes an empty string, so both formatters always get a non-null value.
     */
    private val seatCode: String = kosatsuInfo.seatCode ?: ""
    private val ticketId: String = kosatsuInfo.iDi

    fun describe(context: Context): String {
        // Train numbers 2 and up use the joint format; for example, 3 goes to formatJointSeatCode,
        // while 1 or less goes to formatSeatCode.
        return if (this.trainNumber >= 2) {
            StringUtil.formatJointSeatCode(context, seatCode)
        } else {
            StringUtil.formatSeatCode(context, seatCode)
        }
    }

    /**
     * Both conditions must hold, so an UNUSED state with a non-empty id still returns false.
     */
    fun isUnused() = this.ticketingState == TicketingState.UNUSED && ticketId.isEmpty()

    override fun localize(converter: LocalizeConverter) {
        ticketingState.localize(converter)
    }
}
