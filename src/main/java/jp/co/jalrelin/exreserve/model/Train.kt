/*
 * Models one train leg of a route: its stations, scheduled and estimated times, seat availability,
 * counts and flags, plus a nested type-and-equipment value used to build display labels. Several
 * constructor parameters are stored under different property names, so callers pass the flag-style
 * names and read the renamed properties. Localization changes state in place: localize rewrites
 * the train name and then delegates to the nested info, which rewrites its equipment name, so
 * names formatted afterwards use the converted text. Both classes are Serializable, and trains are
 * held by the list and history types in this package.
 */
package jp.co.jalrelin.exreserve.model

import android.content.Context
import java.io.Serializable
import java.util.Locale
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.enums.FinalizingStatus
import jp.co.jalrelin.exreserve.model.enums.FormationEquipmentTypeForTrainInfo
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.reservation.SuspendedInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketAvailability
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCodeToday

open class Train(
    trainCode: String?,
    trainNum: Int,
    val trainTypeAndEquipmentInfo: TrainTypeAndEquipmentInfo,
    val departureStation: StationCode,
    val arrivalStation: StationCode,
    val departureTime: Time?,
    val arrivalTime: Time?,
    delayFlg: DelayTrainFlag = DelayTrainFlag.ON_TIME1,
    predictionDepartureTime: Time? = null,
    predictionArrivalTime: Time? = null,
    undecidedDepartureTime: Time? = null,
    depAttentionDispFlg: Int = 0,
    arvAttentionDispFlg: Int = 0,
    val numberOfTransfers: Int = depAttentionDispFlg,
    val numberOfCars: Int = arvAttentionDispFlg,
    val equipmentAdditionalInfoList: List<EquipmentAdditionalInfo> = listOf(),
    val formationEquipmentTypeForTrainInfoList: List<FormationEquipmentTypeForTrainInfo> = listOf(),
    greenAvailability: TicketAvailability? = null,
    reservedSeatAvailability: TicketAvailability? = null,
    isIntervalFrameSettingFlg: Boolean? = null,
    firstTransitStationCode: StationCode? = null,
    lastTransitStationCode: StationCode? = null,
    freeDispFlg: Int? = null,
    isNoGreenFlg: Boolean = false,
    isTransitChange: Boolean = false,
    val adultCount: Int? = 0,
    val childCount: Int? = 0,
    val suspendedInfo: SuspendedInfo? = null,
    val finalizingStatus: FinalizingStatus? = null,
    val remarks: String? = null
) : Localizable, Serializable {

    /**
     * Mutable so that localize can replace the name with converted text; trainNumber is only read,
     * by formatTrainName.
     */
    private var trainName: String? = trainCode
    private var trainNumber: Int = trainNum
    val delayTrainFlg: DelayTrainFlag = delayFlg
    val estimatedDepartureTime: Time? = predictionDepartureTime
    val estimatedArrivalTime: Time? = predictionArrivalTime
    val undecidedDepartureTime: Time? = undecidedDepartureTime
    val greenAvailability: TicketAvailability? = greenAvailability
    val reservedSeatAvailability: TicketAvailability? = reservedSeatAvailability
    val isIntervalFrameSetting: Boolean? = isIntervalFrameSettingFlg
    val firstTransitStation: StationCode? = firstTransitStationCode
    val lastTransitStation: StationCode? = lastTransitStationCode
    private val freeDispFlg: Int? = freeDispFlg
    private val isNoGreen: Boolean = isNoGreenFlg
    val isTransitChange: Boolean = isTransitChange

    /**
     * Computed once at construction from the delay flag, so it does not follow any later change;
     * TrainListResult.hasSpecialTrain reads it.
     */
    val hasDelayInfo: Boolean = delayTrainFlg.isDelayed()
    /**
     * Only a free-seat display flag of exactly 1 marks a train with non-reserved seats; null or any
     * other value gives false.
     */
    val containsNonReservedSeat: Boolean = freeDispFlg == 1

    private val trainNameFormat = "%1\$s %2\$d"

    /**
     * Converts the name only when it is present; calling this a second time converts the already
     * converted text again.
     */
    override fun localize(converter: LocalizeConverter) {
        trainName?.let { trainName = converter.convert(it) }
        trainTypeAndEquipmentInfo.localize(converter)
    }

    /**
     * Returns null when there is no name; otherwise name "X" and number 5 give "X 5".
     * Locale.ENGLISH keeps the number in ASCII digits whatever the device locale is.
     */
    fun formatTrainName(): String? = trainName?.let { String.format(Locale.ENGLISH, trainNameFormat, it, trainNumber) }

    /**
     * Holds the regular and today-specific type codes plus the equipment code; whenever the today
     * code is set it takes precedence over the regular type code in both getTrainTypeName and
     * isN700s.
     */
    class TrainTypeAndEquipmentInfo(
        trainType: TrainTypeCode?,
        trainEquipment: TrainEquipmentCode?,
        trainTypeToday: TrainTypeCodeToday? = null
    ) : Localizable, Serializable {
        private val trainTypeCode: TrainTypeCode? = trainType
        val trainEquipmentCode: TrainEquipmentCode? = trainEquipment
        private val trainTypeCodeToday: TrainTypeCodeToday? = trainTypeToday
        /**
         * Starts as the equipment code's label, or null without a code, and can only be changed
         * from inside this class, by localize.
         */
        var equipmentName: String? = trainEquipmentCode?.label
            private set

        /**
         * Joins the type name and equipment name: both present gives "A, B", only one present
         * gives that one alone, and neither gives null.
         */
        fun buildDisplayName(context: Context): String? {
            var typeResult: String? = null
            getTrainTypeName(context)?.let { typeResult = it }
            val result = when {
                typeResult == null && equipmentName == null -> null
                typeResult == null -> equipmentName
                else -> equipmentName?.let { String.format("%s, %s", typeResult, it) } ?: typeResult
            }
            return result
        }

        /**
         * The !! throws if the chosen code has no name resource id; when both codes are null this
         * returns null without any lookup.
         */
        fun getTrainTypeName(context: Context): String? {
            return if (trainTypeCodeToday != null) {
                context.getString(trainTypeCodeToday.nameResId!!)
            } else {
                trainTypeCode?.let { context.getString(it.nameResId!!) }
            }
        }

        override fun localize(converter: LocalizeConverter) {
            equipmentName?.let { equipmentName = converter.convert(it) }
        }

        /**
         * Gives ", " plus the equipment name only for N700S trains that have an equipment name;
         * otherwise null.
         */
        fun formatEquipmentSuffix(): String? {
            return if (isN700s()) {
                equipmentName?.let { ", $it" }
            } else null
        }

        /**
         * With a today code set, only its 16-car value counts, even if the regular type code is
         * N700S.
         */
        fun isN700s(): Boolean {
            return if (trainTypeCodeToday != null) {
                trainTypeCodeToday == TrainTypeCodeToday.TYPE_N700S_16_CARS
            } else {
                trainTypeCode == TrainTypeCode.TYPE_N700S
            }
        }
    }
}
