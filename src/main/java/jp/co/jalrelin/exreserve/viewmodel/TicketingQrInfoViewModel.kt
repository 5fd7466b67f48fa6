package jp.co.jalrelin.exreserve.viewmodel

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrInfoScreen

/**
 * The screen is a constructor parameter, not a property, so it is not serialized. Every field
 * type, including Caption, must be Serializable.
 */
class TicketingQrInfoViewModel(
    screen: TicketingQrInfoScreen
) : Serializable {
    val qrCodeData: String
    val title: String
    val validFrom: Date
    val validUntil: Date
    val subtitle: String?
    val note: String?
    val caption: Caption

    init {
        qrCodeData = screen.ticketingQrCodeUrl
        title = screen.acceptCode
        validFrom = screen.acceptCodeLimit
        validUntil = screen.validUntil
        subtitle = screen.comUserId
        note = screen.comUserIdWest
        caption = screen.caption
    }
}
