package jp.co.jalrelin.exreserve.util

import android.content.Context
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition

/**
 * Text helpers for seat codes, card numbers, ticket codes and prices.
 *
 * A seat code is the row number followed by the seat letter, e.g. "12A"; a joint (multi-train)
 * seat code lists one such code per train, separated by commas.
 */
object StringUtil {

    /** String resource of the ticket notification channel's name. */
    val channelNameTicket: Int = R.string.notification_channel_name

    fun getInformationTitleResId(): Int = R.string.information_title

    // --- seat codes

    /** The row number of a seat code: its digits, 0 when it has none. */
    fun digits(seatCode: String): Int = seatCode.filter { it.isDigit() }.toIntOrNull() ?: 0

    /** The seat letter of a seat code; AISLE when it has none. */
    fun extractAlphabet(seatCode: String): SeatColumnPosition =
        SeatColumnPosition.fromLetter(seatCode.filter { it.isLetter() })

    fun extractRow(seatCode: String): Int = digits(seatCode)

    fun extractColumn(seatCode: String): SeatColumnPosition = extractAlphabet(seatCode)

    fun getSeatRow(seatCode: String): Int = digits(seatCode)

    fun getSeatColumn(seatCode: String): SeatColumnPosition = extractAlphabet(seatCode)

    /** A seat code in the app's seat format (R.string.seat_format: row, then letter). */
    fun formatSeatCode(context: Context, seatCode: String): String {
        if (seatCode.isEmpty()) return ""
        return String.format(Locale.ENGLISH, context.getString(R.string.seat_format), digits(seatCode), extractAlphabet(seatCode).letter)
    }

    /** Each train's seat of a joint seat code, formatted and joined with ", ". */
    fun formatJointSeatCode(context: Context, seatCode: String): String =
        seatCode.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            .joinToString(", ") { formatSeatCode(context, it) }

    fun formatMultiTrainSeatCode(context: Context, seatCode: String): String = formatJointSeatCode(context, seatCode)

    fun getSeatName(context: Context, seatCode: String): String = formatSeatCode(context, seatCode)

    fun getJointSeatName(context: Context, seatCode: String): String = formatJointSeatCode(context, seatCode)

    fun getSeatText(context: Context, seatCode: String): String = formatSeatCode(context, seatCode)

    fun getJointSeatText(context: Context, seatCode: String): String = formatJointSeatCode(context, seatCode)

    // --- card numbers

    /** The card number without spaces or hyphens, upper-cased, as the server takes it. */
    fun toIDiNumber(cardNumber: String): String = cardNumber.filterNot { it == ' ' || it == '-' }.uppercase(Locale.ENGLISH)

    /** The card number in groups of four separated by spaces, e.g. "JE12 3456 7890 1234". */
    fun formatCardNumber(cardNumber: String): String = toIDiNumber(cardNumber).chunked(4).joinToString(" ")

    fun formatIcCardNumber(cardNumber: String): String = formatCardNumber(cardNumber)

    fun formatIDi(iDiNumber: String): String = formatCardNumber(iDiNumber)

    /** All but the last four characters replaced by "*". */
    fun mask(cardNumber: String): String =
        if (cardNumber.length <= 4) cardNumber else "*".repeat(cardNumber.length - 4) + cardNumber.takeLast(4)

    // --- ticket codes

    /** A ticket code names a product when it has a value. */
    fun hasValue(code: String?): Boolean = !code.isNullOrBlank()

    fun isTicketCode(code: String?): Boolean = hasValue(code)

    fun checkTicketCode(code: String?): Boolean = hasValue(code)

    fun isDiscountTicket(code: String?): Boolean = hasValue(code)

    fun isSpecialTicketCode(code: String?): Boolean = hasValue(code)

    fun isDelayTicketCode(code: String?): Boolean = hasValue(code)

    fun isSeatRequireTicket(code: String?): Boolean = hasValue(code)

    fun isValid(code: String?): Boolean = hasValue(code)

    /** Non-reserved seat products have the equipment code of the free seats, "0". */
    fun isNonReservedSeat(code: String?): Boolean = code == "0"

    // --- prices

    /** An amount in the app's price format (R.string.price_format), digits always ASCII. */
    fun formatPrice(context: Context, amount: Int): String =
        String.format(Locale.ENGLISH, context.getString(R.string.price_format), amount)

    /** As formatPrice; no amount gives an empty text. */
    fun formatAmount(context: Context, amount: Int?): String = amount?.let { formatPrice(context, it) } ?: ""
}
