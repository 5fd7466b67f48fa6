/*
 * Builds a serializable snapshot of the reserved-ticket list from a ReserveListScreen, reading
 * every value once in init so later changes to the screen are not seen. hasTickets and
 * hasTicketOnDate are recomputed on each read from the stored list and the converted target date.
 */
package jp.co.jalrelin.exreserve.viewmodel.reservelist

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.reservationlist.ReserveTicket
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen
import jp.co.jalrelin.exreserve.util.DateUtil

class ReserveListViewModel(screen: ReserveListScreen) : Serializable {
    //予約済み列車のリスト
    val tickets: List<ReserveTicket>

    val reserveTicket: ReserveTicket?

    val reservationId: String

    //Dateとしての搭乗日
    private val targetDate: Date?

    val hasTickets: Boolean
        get() = tickets.isNotEmpty()

    val hasTicketOnDate: Boolean
        get() {
            if (tickets.isNotEmpty()) {
                for (t in tickets) {
                    // Compares with equals, so a ticket counts only if its departure date is
                    // exactly targetDate.
                    if (t.depDate == targetDate) return true
                }
            }
            return false
        }

    init {
        this.tickets = screen.getReservedTickets()
        this.reserveTicket = screen.findLatestTicket()
        this.reservationId = screen.getRecordTime()
        this.targetDate = screen.targetDate?.let { DateUtil.toDate(it) }
    }
}
