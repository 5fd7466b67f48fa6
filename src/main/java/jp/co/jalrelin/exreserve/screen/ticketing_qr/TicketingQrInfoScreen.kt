/*
 * Builds the screen shown after a QR is issued by reading ticketingQrCodeInfo from a
 * ModifyReserveApiResponse once, in the constructor, and exposing its fields as read-only values.
 * Date strings become Date objects and empty user IDs become null. The nested Parser creates the
 * screen from a ParsedPage, so any failure in the constructor surfaces during parsing.
 */
package jp.co.jalrelin.exreserve.screen.ticketing_qr

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * QR発行後の案内画面。
 */
class TicketingQrInfoScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * QRコードのURL
     */
    val ticketingQrCodeUrl: String

    /**
     * 受付番号
     */
    val acceptCode: String

    /**
     * 受付番号の期限
     */
    val acceptCodeLimit: Date

    /**
     * QR発行日時
     */
    val hakkouDateAndTime: Date

    /**
     * ユーザーID（空の場合はnull）
     */
    val comUserId: String?

    /**
     * ユーザーID（West、空の場合はnull）
     */
    val comUserIdWest: String?

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return TicketingQrInfoScreen(page, localizeMessageRepository)
        }
    }

    /**
     * Both date patterns are parsed in the JVM default time zone, and a string that does not match
     * its pattern makes parse throw ParseException rather than return a value.
     */
    init {
        // The cast throws ClassCastException when the page carries another response type, and a
        // missing ticketingQrCodeInfo throws IllegalArgumentException, so construction fails
        // instead of leaving fields unset.
        val ticketingQrCodeInfo =
            (page.response as ModifyReserveApiResponse).ticketingQrCodeInfo ?: throw IllegalArgumentException("ticketingQrCodeInfo is null")

        ticketingQrCodeUrl = ticketingQrCodeInfo.ticketingQrCodeUrl
        acceptCode = ticketingQrCodeInfo.acceptCode
        // String型yyyy/MM/dd を Date型に変更する
        acceptCodeLimit = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).parse(ticketingQrCodeInfo.acceptCodeLimit)
        // String型yyyy/MM/dd HH:mm を Date型に変更する
        hakkouDateAndTime =
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).parse(ticketingQrCodeInfo.hakkouDateAndTime)

        // ifEmpty maps only a zero-length string to null; a string of spaces is kept as is.
        comUserId = ticketingQrCodeInfo.comUserId.ifEmpty { null }
        comUserIdWest = ticketingQrCodeInfo.comUserIdWest.ifEmpty { null }
    }
}
