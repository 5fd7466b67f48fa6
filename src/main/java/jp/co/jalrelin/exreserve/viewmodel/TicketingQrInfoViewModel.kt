/*
 * Copies the QR ticket fields of a TicketingQrInfoScreen into read-only properties, once, at
 * construction, under its own names.
 */
package jp.co.jalrelin.exreserve.viewmodel

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrInfoScreen

class TicketingQrInfoViewModel(
    screen: TicketingQrInfoScreen
) : Serializable {
    val qrImageUrl: String
    val code: String
    val codeLimitDate: Date
    val codeIssueDate: Date
    /**
     * Both member IDs may be null; newMemberId comes from comUserIdWest.
     */
    val memberId: String?
    val newMemberId: String?
    val caption: Caption

    init {
        qrImageUrl = screen.ticketingQrCodeUrl
        code = screen.acceptCode
        codeLimitDate = screen.acceptCodeLimit
        codeIssueDate = screen.hakkouDateAndTime
        memberId = screen.comUserId
        newMemberId = screen.comUserIdWest
        caption = screen.caption
    }
}
