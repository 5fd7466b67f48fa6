/*
 * Parses a whitespace-separated car label into seat type, seat count, smoking status and equipment
 * info, then builds displayLabel from the smoking text and an optional localized equipment name.
 * The constructor does all parsing. localize() rewrites the smoking text through a converter and
 * loadLocalizedName() fills the name from a resource, so displayLabel changes only after those
 * calls.
 */
package jp.co.jalrelin.exreserve.model.form

import android.content.Context
import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.enums.SeatType
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo

class CarInfo(
    val carNumber: String?,
    label: String,
    private val reservable: Boolean
) : Serializable, Localizable {
    private var smokingLabel: String
    private var localizedName: String = ""
    val seatType: SeatType
    val seatCount: Int
    val smokingType: SmokingType
    val additionalInfo: EquipmentAdditionalInfo
    private var additionalInfoCode: String

    val displayLabel: String
        get() = when {
            smokingLabel.isEmpty() && localizedName.isEmpty() -> ""
            smokingLabel.isEmpty() -> " $localizedName"
            localizedName.isNotEmpty() -> " $smokingLabel $localizedName"
            else -> " $smokingLabel"
        }

    val isReservable: Boolean get() = reservable

    init {
        // Splits on each whitespace character and drops only trailing empty tokens, and at least
        // two tokens are needed or values[1] throws.
        val values = label.split("\\s".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Any first token without 普通 counts as GREEN, never NON_RESERVED.
        seatType = if (values[0].contains("普通")) SeatType.NORMAL else SeatType.GREEN
        // Strips every non-digit, so "50席" gives 50, and a token with no digits throws
        // NumberFormatException.
        seatCount = values[1].replace("[^\\d]".toRegex(), "").toInt()

        if (values.getOrNull(2) != null) {
            smokingType = SmokingType.fromLabel(values[2])
            smokingLabel = when (smokingType) {
                SmokingType.NEAR_SMOKING -> "喫煙ルーム付近"
                SmokingType.SMOKING -> "喫煙"
                SmokingType.NON_SMOKING -> "禁煙"
                else -> ""
            }
            // Removing the smoking text leaves the equipment code, so "禁煙S" leaves "S".
            additionalInfoCode = if (smokingLabel.isNotEmpty()) values[2].removePrefix(smokingLabel) else values[2]
            // Code S is refined by the fourth token: one starting with P selects S_WORK_P_SEAT's
            // code, otherwise S_WORK_SEAT's, and this reads values[3], so S needs a fourth token.
            if (additionalInfoCode == "S") {
                additionalInfoCode = if (values[3].startsWith("P")) {
                    EquipmentAdditionalInfo.S_WORK_P_SEAT.code!!
                } else {
                    EquipmentAdditionalInfo.S_WORK_SEAT.code!!
                }
            }
        } else {
            smokingType = SmokingType.NO_STATUS
            smokingLabel = ""
            additionalInfoCode = ""
        }

        additionalInfo = EquipmentAdditionalInfo.fromCode(additionalInfoCode)
        if (additionalInfo == EquipmentAdditionalInfo.NONE) additionalInfoCode = ""
    }

    override fun localize(converter: LocalizeConverter) {
        smokingLabel = converter.convert(smokingLabel)
    }

    fun loadLocalizedName(context: Context) {
        // Without a name resource it returns early, leaving localizedName empty.
        val resId = additionalInfo.nameRes ?: return
        localizedName = context.getString(resId)
    }

    enum class SmokingType(val code: Int) {
        NO_STATUS(0),
        NON_SMOKING(1),
        SMOKING(2),
        NEAR_SMOKING(3);

        /**
         * Near-smoking seats also count as smoking.
         */
        val isSmoking: Boolean get() = this == SMOKING || this == NEAR_SMOKING

        companion object {
            /**
             * The near-smoking text is tested first because it contains 喫煙 and would otherwise
             * match SMOKING.
             */
            fun fromLabel(seatNameParam: String): SmokingType = when {
                seatNameParam.contains("喫煙ルーム付近") -> NEAR_SMOKING
                seatNameParam.contains("喫煙") -> SMOKING
                seatNameParam.contains("禁煙") -> NON_SMOKING
                else -> NO_STATUS
            }
        }
    }
}
