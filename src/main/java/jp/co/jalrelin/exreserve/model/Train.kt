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

/**
 * Base model for one train leg. trainName is mutable only so localize can replace it in place.
 */
open class Train(
    private var trainName: String?,
    private var trainNumber: Int,
    val trainTypeAndEquipmentInfo: TrainTypeAndEquipmentInfo,
    val departureStation: StationCode,
    val arrivalStation: StationCode,
    val departureTime: Time?,
    val arrivalTime: Time?,
    val delayTrainFlg: DelayTrainFlag = DelayTrainFlag.ON_TIME1,
    val estimatedDepartureTime: Time? = null,
    val estimatedArrivalTime: Time? = null,
    val actualArrivalTime: Time? = null,
    val numberOfTransfers: Int = 0,
    val numberOfCars: Int = 0,
    val equipmentAdditionalInfoList: List<EquipmentAdditionalInfo> = listOf(),
    val formationEquipmentTypeForTrainInfoList: List<FormationEquipmentTypeForTrainInfo> = listOf(),
    val ticketAvailability: TicketAvailability? = null,
    val ticketAvailabilityAlt: TicketAvailability? = null,
    val reservableFlag: Boolean? = null,
    val firstTransitStation: StationCode? = null,
    val secondTransitStation: StationCode? = null,
    private val trainStatusCode: Int? = null,
    private val isCancelled: Boolean = false,
    val isRefundable: Boolean = false,
    val adultCount: Int? = 0,
    val childCount: Int? = 0,
    val suspendedInfo: SuspendedInfo? = null,
    val finalizingStatus: FinalizingStatus? = null,
    val remarks: String? = null
) : Localizable, Serializable {

    /**
     * Both flags are computed once at construction, so they keep the values derived from the
     * constructor arguments.
     */
    val hasDelayInfo: Boolean = delayTrainFlg.isDelayed()
    /**
     * Only a status code of exactly 1 marks a special train; null or any other code gives false.
     */
    val specialTrainFlag: Boolean = trainStatusCode == 1

    /**
     * Positional format: name first, then number, e.g. "Nozomi" and 7 give "Nozomi 7".
     */
    private val trainNameFormat = "%1\$s %2\$d"

    override fun localize(converter: LocalizeConverter) {
        trainName?.let { trainName = converter.convert(it) }
        trainTypeAndEquipmentInfo.localize(converter)
    }

    /**
     * Locale.ENGLISH keeps the number in ASCII digits whatever the device locale is. Returns null
     * when there is no train name.
     */
    fun formatTrainName(): String? = trainName?.let { String.format(Locale.ENGLISH, trainNameFormat, it, trainNumber) }

    class TrainTypeAndEquipmentInfo(
        private val trainTypeCode: TrainTypeCode?,
        val trainEquipmentCode: TrainEquipmentCode?,
        private val trainTypeCodeToday: TrainTypeCodeToday? = null
    ) : Localizable, Serializable {
        var equipmentName: String? = trainEquipmentCode?.label
            private set

        /**
         * Joins type and equipment as "type, equipment". If either is missing the other is
         * returned alone, and if both are missing the result is null.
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
         * The today code takes priority over the regular type code. Either code with a null
         * nameResId throws here.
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
         * Only N700S trains get the equipment suffix, which is ", " plus the equipment name so it
         * can be appended straight after a name.
         */
        fun formatEquipmentSuffix(): String? {
            return if (isN700s()) {
                equipmentName?.let { ", $it" }
            } else null
        }

        /**
         * Uses the same priority as getTrainTypeName: when a today code is present the regular
         * type code is ignored.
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
