/*
 * Gathers the display values for a train result list from a TrainListSecondScreen, kept alongside
 * the search params and reservation flow state it is given. Each Q-suffixed message gets a
 * matching non-empty flag, and hasAvailableTrain scans the nested train lists.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.screen.reserve.TrainListSecondScreen

class TrainListSecondViewModel(
    val searchParams: SearchParams?,
    screen: TrainListSecondScreen,
    val flowState: ReserveFlowState
) : Serializable {

    /**
     * Every screen-derived property is read once, in declaration order, during construction, so a
     * screen property reassigned later is not seen here.
     */
    val isRswp240Page = screen.isRswp240Page()
    private val reserved = flowState.isRoundTripBackward()
    val trainResults = screen.trainResults
    private val noResults = screen.noResults
    private val zeroSearchGuide = screen.zeroSearchGuide
    val caption = screen.caption
    private val time = screen.searchTime
    private val arrivalSearch = screen.arrivalSearch
    private var pendingNames: List<String> = emptyList()
    private var pendingCodes: List<String> = emptyList()
    val scheduledMessage = screen.scheduledMessage
    val scheduledMessageQ = screen.scheduledMessageQ
    val hasScheduledMessageQ = screen.scheduledMessageQ.isNotEmpty()
    val delayGuide = screen.delayGuide
    val delayGuideQ = screen.delayGuideQ
    val hasDelayGuideQ = screen.delayGuideQ.isNotEmpty()
    val delayGuide2 = screen.delayGuide2
    val delayGuide2Q = screen.delayGuide2Q
    val hasDelayGuide2Q = screen.delayGuide2Q.isNotEmpty()
    val departedMessage = screen.departedMessage
    val departedMessageQ = screen.departedMessageQ
    val hasDepartedMessageQ = screen.departedMessageQ.isNotEmpty()
    val noteText = screen.notice
    val baggageCheck = screen.baggageCheck
    var selectedPosition: Int? = null

    /**
     * True when at least one train in any result has numberOfTransfers or numberOfCars equal to 1;
     * an empty trainResults, or results whose train lists are all empty, give false.
     */
    fun hasAvailableTrain() = trainResults.any { result ->
        result.trainList.any { it.numberOfTransfers == 1 || it.numberOfCars == 1 }
    }

}
