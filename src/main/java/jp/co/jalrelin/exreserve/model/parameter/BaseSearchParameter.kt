/*
 * Holds the search conditions shared by the train search parameters and turns them into the codes
 * a request sends. Each derived code is recomputed on every read, so it reflects later changes to
 * its flag or count. Subclasses override reverse, and the base version does nothing.
 */
package jp.co.jalrelin.exreserve.model.parameter

import java.io.Serializable
import java.util.Locale

open class BaseSearchParameter : Serializable {

    /**
     * Reading this before the full constructor or a direct assignment has set it throws
     * UninitializedPropertyAccessException. The no-argument constructor leaves it unset.
     */
    lateinit var selectedEquipmentTypeCode: String

    var dateValue: String = ""

    var stationCode: String? = null

    var remark: String? = null

    /**
     * Zero-padded to two digits, so adultCount 3 gives "03". Locale.ENGLISH keeps the digits
     * ASCII.
     */
    val adultCountText: String get() = String.format(Locale.ENGLISH, "%02d", adultCount)

    val childCountText: String get() = String.format(Locale.ENGLISH, "%02d", childCount)

    val roundTripCode: String get() = if (isRoundTrip) "2" else "1"

    var isRoundTrip = false

    var isFixedSeat = false

    var adultCount: Int = 0

    var childCount: Int = 0

    var isTicketType = false

    var isReservedOnly = false

    var seatGrade: String? = null

    val reservedOnlyCode: String get() = if (isReservedOnly) "1" else "0"

    /**
     * Only the full constructor can set this, because the setter is private.
     */
    var isUnreserved = false
        private set

    var isSleeperSeat = false

    val greenCarCode: String get() = if (isGreenCar) "1" else "0"

    var isGreenCar = false

    val sleeperSeatCode: String get() = if (isSleeperSeat) "1" else "0"

    /**
     * Unlike the other codes, this one is an Int, 1 or 0, rather than text.
     */
    val fixedSeatCode: Int get() = if (isFixedSeat) 1 else 0

    val ticketTypeCode: String get() = if (isTicketType) "2" else "1"

    val disabledSeatCode: String get() = if (isDisabledSeat) "1" else "0"

    var isDisabledSeat: Boolean = false

    constructor()

    constructor(
        dateValue: String,
        stationCode: String?,
        remark: String?,
        isRoundTrip: Boolean,
        isFixedSeat: Boolean,
        adultCount: Int,
        childCount: Int,
        isTicketType: Boolean,
        seatGrade: String?,
        isReservedOnly: Boolean,
        isUnreserved: Boolean,
        isSleeperSeat: Boolean,
        isGreenCar: Boolean,
        isDisabledSeat: Boolean,
        selectedEquipmentTypeCode: String
    ) {
        this.dateValue = dateValue
        this.stationCode = stationCode
        this.remark = remark
        this.isRoundTrip = isRoundTrip
        this.isFixedSeat = isFixedSeat
        this.adultCount = adultCount
        this.childCount = childCount
        this.isTicketType = isTicketType
        this.seatGrade = seatGrade
        this.isReservedOnly = isReservedOnly
        this.isUnreserved = isUnreserved
        this.isSleeperSeat = isSleeperSeat
        this.isGreenCar = isGreenCar
        this.isDisabledSeat = isDisabledSeat
        this.selectedEquipmentTypeCode = selectedEquipmentTypeCode
    }

    open fun reverse() {
    }
}
