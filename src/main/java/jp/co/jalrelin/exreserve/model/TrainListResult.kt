/*
 * Wraps a search result route: its ordered train legs, the actions offered, a transfer-guide
 * message and display flags, with helpers that read the first or last leg for summary text.
 * Several constructor arguments are renamed as properties: showAsDiscountedTicketFlag becomes
 * isValid, containsDelayedTrain becomes showTransferGuide, transitChangeAction becomes
 * secondAction, and initOpenProperty becomes remainingSeats.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag

class TrainListResult(
    val trainList: List<Train>,
    showAsDiscountedTicketFlag: Boolean,
    val action: Action,
    containsDelayedTrain: Boolean = false,
    val transferGuideMessage: String,
    private val hasExtraAction: Boolean = false,
    transitChangeAction: Action? = null,
    initOpenProperty: Int? = null
) : Localizable, Serializable {
    val isValid: Boolean = showAsDiscountedTicketFlag
    val showTransferGuide: Boolean = containsDelayedTrain
    val secondAction: Action? = transitChangeAction
    var remainingSeats: Int? = initOpenProperty
    companion object

    /**
     * Copies into a new list that shares the same Train objects, so localizing either result
     * affects both; secondAction is not carried over and becomes null.
     */
    fun copyTrains(): TrainListResult {
        return TrainListResult(
            trainList.toList(),
            isValid,
            action,
            showTransferGuide,
            transferGuideMessage,
            hasExtraAction,
            null,
            remainingSeats
        )
    }

    /**
     * Same as copyTrains but without the first leg; a one-train result yields an empty list.
     */
    fun copyExcludingFirst(): TrainListResult {
        return TrainListResult(
            trainList.toList().drop(1),
            isValid,
            action,
            showTransferGuide,
            transferGuideMessage,
            hasExtraAction,
            null,
            remainingSeats
        )
    }

    override fun localize(converter: LocalizeConverter) {
        trainList.forEach { it.localize(converter) }
    }

    /**
     * These first and last helpers throw NoSuchElementException when trainList is empty.
     */
    fun getLastArrivalTime(): String? = trainList.last().arrivalTime?.formatHourMinute()

    fun getLastNumberOfCars(): Int = trainList.last().numberOfCars

    fun getFirstNumberOfTransfers() : Int = trainList.first().numberOfTransfers

    fun getFirstDepartureTime(): String? = trainList.first().departureTime?.formatHourMinute()

    fun getFirstTrainName(): String? = trainList.first().formatTrainName()

    fun isMultiTrains(): Boolean = trainList.size >= 2

    fun getFirstTrainTypeInfo(): Train.TrainTypeAndEquipmentInfo = trainList.first().trainTypeAndEquipmentInfo

    /**
     * Gives the legs after the first; a single-train result gives an empty list.
     */
    fun getTransitTrains() : TransitTrainList = TransitTrainList(if (isMultiTrains()) trainList.drop(1) else listOf())

    fun hasUnderReleaseTrain(): Boolean = trainList.any { it.delayTrainFlg == DelayTrainFlag.UNDER_RELEASE }

    /**
     * This checks the delay info flag, not containsNonReservedSeat.
     */
    fun hasSpecialTrain(): Boolean = trainList.any { it.hasDelayInfo }

}
