package jp.co.jalrelin.exreserve.util

import android.content.Context
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketClassCode

/**
 * Text helpers for seat codes, card numbers, ticket codes and prices.
 *
 * A seat code is the car in its first two digits, the row in the next two and the seat letters in
 * the rest, e.g. "0703A" (car 7, row 3, seat A), as the reservation detail reads it; a joint
 * (multi-train) seat code lists one such code per train, separated by commas.
 */
object StringUtil {

    /** String resource of the ticket notification channel's name. */
    val channelNameTicket: Int = R.string.notification_channel_name

    /**
     * Returns a resource id, not text.
     */
    fun getInformationTitleResId(): Int = R.string.information_title

    // --- seat codes

    /** The row number of a seat code: its third and fourth digits. */
    fun getSeatRow(seatCode: String): Int = seatCode.substring(2, 4).toInt()

    /** The seat letters of a seat code, after the row; AISLE when it has none. */
    fun getSeatColumn(seatCode: String): SeatColumnPosition = SeatColumnPosition.fromLetter(seatCode.substring(4))

    /** A seat code as the reservation detail shows it: its car, then its row and letter (R.string.car_and_seat_format). */
    fun formatSeatCode(context: Context, seatCode: String): String {
        // Only an empty code returns early. A code shorter than four characters still throws in
        // substring, and non-digit car or row digits throw NumberFormatException.
        if (seatCode.isEmpty()) return ""
        // Locale.ENGLISH keeps the digits ASCII on any device locale. For example, "0703A" puts
        // row 3 and letter A into seat_format.
        val seat = String.format(Locale.ENGLISH, context.getString(R.string.seat_format), getSeatRow(seatCode), getSeatColumn(seatCode).letter)
        // The car is parsed as Int, so "07" gives 7. The formatted seat goes in as the second
        // argument.
        return String.format(Locale.ENGLISH, context.getString(R.string.car_and_seat_format), seatCode.substring(0, 2).toInt(), seat)
    }

    /** Each train's seat of a joint seat code, formatted and joined with ", ". */
    fun formatJointSeatCode(context: Context, seatCode: String): String =
        seatCode.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            .joinToString(", ") { formatSeatCode(context, it) }

    // --- card numbers

    /** The card number without spaces or hyphens, upper-cased, as the server takes it. */
    fun toIDiNumber(cardNumber: String): String = cardNumber.filterNot { it == ' ' || it == '-' }.uppercase(Locale.ENGLISH)

    /** The card number in groups of four separated by spaces, e.g. "JE12 3456 7890 1234". */
    fun formatCardNumber(cardNumber: String): String = toIDiNumber(cardNumber).chunked(4).joinToString(" ")

    /** All but the last four characters replaced by "*". */
    fun mask(cardNumber: String): String =
        if (cardNumber.length <= 4) cardNumber else "*".repeat(cardNumber.length - 4) + cardNumber.takeLast(4)

    // --- ticket codes

    /** A ticket code names a product when it has a value. */
    fun hasValue(code: String?): Boolean = !code.isNullOrBlank()

    /** Ticket classes of non-reserved seats. */
    private val nonReservedTicketClasses = setOf(
        TicketClassCode.UNRESERVED_TICKET, TicketClassCode.EX_UNRESERVED_SEAT,
        TicketClassCode.PLUS_UNRESERVED_SEAT, TicketClassCode.SMART_UNRESERVED_SEAT
    )

    /** A non-reserved seat: the free seats' equipment code, "0", or a non-reserved ticket class. */
    fun isNonReservedSeat(code: String?): Boolean =
        code == EquipmentCode.FREE.code || TicketClassCode.fromCode(code.orEmpty()) in nonReservedTicketClasses

    // --- prices

    /** An amount in the app's price format (R.string.price_format), digits always ASCII. */
    fun formatPrice(context: Context, amount: Int): String =
        String.format(Locale.ENGLISH, context.getString(R.string.price_format), amount)

    /** As formatPrice; no amount gives an empty text. */
    fun formatAmount(context: Context, amount: Int?): String = amount?.let { formatPrice(context, it) } ?: ""
}
