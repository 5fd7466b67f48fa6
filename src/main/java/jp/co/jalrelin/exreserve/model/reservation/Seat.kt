/*
 * Models a booked seat as one of three cases: an unreserved seat, a reserved seat, or a seat on a
 * refund. It turns these into display strings built from Android string resources, so every text
 * method needs a Context. One private formatter builds the seat-position text. Each caller passes
 * it a different row grouping taken from SeatPositionList: positionRows, narrowSeatRows or
 * nonNarrowSeatRows. Almost every text method returns null for NonReservedSeat; getSeatDescription
 * always returns text.
 */
package jp.co.jalrelin.exreserve.model.reservation

import android.content.Context
import java.io.Serializable
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.SeatPosition
import jp.co.jalrelin.exreserve.model.SeatPositionList
import jp.co.jalrelin.exreserve.model.enums.SeatType

sealed class Seat : Serializable {

    /**
     * These format strings are instance fields of the sealed base, so every subclass instance
     * carries them, including the NonReservedSeat object.
     */
    private val positionFormat: String = "%s/%s"
    private val listFormat: String = "%s, %s"

    object NonReservedSeat : Seat()

    class ReservedSeat(
        val carNumber: Int,
        val seats: SeatPositionList,
        val smoking: LocalizeMessage,
        val seatType: SeatType,
        val equipmentAdditionalInfo: EquipmentAdditionalInfo = EquipmentAdditionalInfo.NONE
    ) : Seat()

    @Suppress("unused")
    class RefundSeat(
        val carNumber: Int,
        val seats: SeatPositionList,
        val seatType: SeatType,
        val equipmentAdditionalInfo: EquipmentAdditionalInfo,
        val isSmoking: Boolean
    ) : Seat()

    // Joins the columns of a row with "/" and the formatted rows with ", "
    private fun formatSeatPositions(seatRows: List<List<SeatPosition>>, context: Context): String? {
        /**
         * Stays null until the first non-empty row is formatted, so an empty list, or one whose
         * rows are all empty, returns null; callers use that null to return no label.
         */
        var seats: String? = null
        for (row in seatRows) {
            // Skipping empty rows is required, because row[0] below would throw on an empty row.
            if (row.isEmpty()) continue
            var positions: String? = null
            for (s in row) {
                val positionLabel = s.seatColumn.letter
                // Builds the column letters left to right; for example, columns A, B and C become
                // "A/B/C".
                positions =
                        if (positions == null) positionLabel
                        else String.format(positionFormat, positions, positionLabel)
            }
            val template = context.getString(R.string.seat_format)
            // The row label comes only from the row's first position, and a fixed locale keeps the
            // number formatting independent of the device locale.
            val formatted = String.format(Locale.ENGLISH, template, row[0].seatRow, positions)
            // Appends each formatted row after the earlier ones; for example, two rows give
            // "first, second".
            seats =
                    if (seats == null) formatted
                    else String.format(listFormat, seats, formatted)
        }
        return seats
    }

    private fun getSeatPositionText(context: Context): String? {
        // Uses the rows outside the narrow grouping; NonReservedSeat leaves the method early with
        // null.
        val positions = when (this) {
            is ReservedSeat -> seats.nonNarrowSeatRows
            is RefundSeat -> seats.nonNarrowSeatRows
            is NonReservedSeat -> return null
        }
        return formatSeatPositions(positions, context)
    }

    /**
     * Unlike the other seat texts, this uses every position row, and it returns null for
     * RefundSeat as well as NonReservedSeat.
     */
    fun getFirstSeatText(context: Context): String? {
        return if (this is ReservedSeat) formatSeatPositions(seats.positionRows, context) else null
    }

    /**
     * For a ReservedSeat, the smoking label goes into the car template, and any displayable
     * equipment text is appended after it. For a RefundSeat, the equipment text takes the template
     * slot instead, with plain car-type text as the fallback.
     */
    fun getSeatDescription(context: Context): String {
        return when (this) {
            is ReservedSeat -> when (seatType) {
                SeatType.NORMAL -> {
                    val smokingLabel = smoking.getJoinedString()
                    var description = String.format(context.getString(R.string.normal_car_format), smokingLabel)
                    val equipmentAdditionalInfo = equipmentAdditionalInfo
                    val additionalInfoResourceId =
                        if (equipmentAdditionalInfo.isDisplayable) equipmentAdditionalInfo.textResId else null

                    if (additionalInfoResourceId != null) {
                        // The space is added only after a non-empty smoking label. An empty label
                        // with equipment text "X" gives the formatted template directly followed
                        // by "X".
                        val joiner = if (smokingLabel.isNotEmpty()) " " else ""
                        description += joiner + context.getString(additionalInfoResourceId)
                    }
                    description
                }
                SeatType.GREEN -> {
                    val smokingLabel = smoking.getJoinedString()
                    var description = String.format(context.getString(R.string.green_car_format), smokingLabel)
                    val equipmentAdditionalInfo = equipmentAdditionalInfo
                    val additionalInfoResourceId =
                        if (equipmentAdditionalInfo.isDisplayable) equipmentAdditionalInfo.textResId else null

                    if (additionalInfoResourceId != null) {
                        val joiner = if (smokingLabel.isNotEmpty()) " " else ""
                        description += joiner + context.getString(additionalInfoResourceId)
                    }
                    description
                }
                // A reserved seat whose type is NON_RESERVED gets the same text as
                // NonReservedSeat.
                SeatType.NON_RESERVED -> context.getString(R.string.non_reserved_seat)
            }
            is RefundSeat -> when (seatType) {
                SeatType.NORMAL -> {
                    val equipmentAdditionalInfo = equipmentAdditionalInfo
                    val additionalInfoResourceId =
                        if (equipmentAdditionalInfo.isDisplayable) equipmentAdditionalInfo.textResId else null

                    if (additionalInfoResourceId != null) {
                        // The equipment text fills the car template's slot that the reserved
                        // branch uses for the smoking label.
                        String.format(context.getString(R.string.normal_car_format), context.getString(additionalInfoResourceId))
                    } else {
                        context.getString(R.string.train_normal)
                    }
                }
                SeatType.GREEN -> {
                    val equipmentAdditionalInfo = equipmentAdditionalInfo
                    val additionalInfoResourceId =
                        if (equipmentAdditionalInfo.isDisplayable) equipmentAdditionalInfo.textResId else null

                    if (additionalInfoResourceId != null) {
                        String.format(context.getString(R.string.green_car_format), context.getString(additionalInfoResourceId))
                    } else {
                        context.getString(R.string.train_green)
                    }
                }
                SeatType.NON_RESERVED -> context.getString(R.string.non_reserved_seat)
            }
            is NonReservedSeat -> context.getString(R.string.non_reserved_seat)
        }
    }

    /**
     * The seat part comes from getFirstSeatText, so it covers all position rows, not only one
     * grouping.
     */
    fun getCarAndSeatLabel(context: Context): String? {
        return if (this is ReservedSeat) {
            val template = context.getString(R.string.car_and_seat_format)
            String.format(Locale.ENGLISH, template, carNumber, getFirstSeatText(context))
        } else {
            null
        }
    }

    fun getCarAndSeatSummary(context: Context): String? {
        // getSeatPositionSummary runs twice here: once to test for null and once to fill the
        // template, reading the string resources each time.
        return if (this is ReservedSeat && getSeatPositionSummary(context) != null) {
            val template = context.getString(R.string.car_and_seat_format)
            String.format(Locale.ENGLISH, template, carNumber, getSeatPositionSummary(context))
        } else {
            null
        }
    }

    fun getCarAndSeatDetail(context: Context): String? {
        return when (this) {
            is ReservedSeat -> {
                // A reserved seat whose positions start with row zero gets no detail label.
                if (seats.startsWithRowZero()) {
                    null
                } else {
                    val positionText = getSeatPositionText(context)
                    if (positionText != null) {
                        String.format(
                            Locale.ENGLISH,
                            context.getString(R.string.car_and_seat_format),
                            carNumber,
                            positionText
                        )
                    } else {
                        null
                    }
                }
            }
            is RefundSeat -> {
                val positionText = getSeatPositionText(context)
                if (positionText != null) {
                    String.format(
                        Locale.ENGLISH,
                        context.getString(R.string.car_and_seat_format),
                        carNumber,
                        positionText
                    )
                } else {
                    null
                }
            }
            is NonReservedSeat -> null
        }
    }

    /**
     * Formats only the car number; no seat positions are included.
     */
    fun getCarCalendarLabel(context: Context): String? {
        return if (this is ReservedSeat) {
            val template = context.getString(R.string.calender_car_format)
            String.format(Locale.ENGLISH, template, carNumber)
        } else {
            null
        }
    }

    /**
     * The narrow-row counterpart of getSeatPositionText, used by getCarAndSeatSummary.
     */
    fun getSeatPositionSummary(context: Context): String? {
        val positions = when (this) {
            is ReservedSeat -> seats.narrowSeatRows
            is RefundSeat -> seats.narrowSeatRows
            is NonReservedSeat -> return null
        }
        return formatSeatPositions(positions, context)
    }
}
