package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.screen.reserve.TrainListSecondScreen

/**
 * Snapshot of one train-list result screen, copied into fields at construction so it can be
 * serialized with the flow. Later changes to the screen are not reflected.
 */
class TrainListSecondViewModel(
    val searchParams: SearchParams?,
    screen: TrainListSecondScreen,
    val flowState: ReserveFlowState
) : Serializable {

    val showAll = screen.isRswp240Page()
    private val reserved = flowState.isRoundTripBackward()
    val trainResults = screen.trainResults
    private val hasNext = screen.noResults
    private val localizeMessage = screen.zeroSearchGuide
    val caption = screen.caption
    private val time = screen.searchTime
    private val selectable = screen.arrivalSearch
    /**
     * Both lists start empty, and nothing in this class fills them.
     */
    private var pendingNames: List<String> = emptyList()
    private var pendingCodes: List<String> = emptyList()
    val title = screen.scheduledMessage
    val subtitle = screen.scheduledMessageQ
    val hasSubtitle = screen.scheduledMessageQ.isNotEmpty()
    val departureLabel = screen.delayGuide
    val arrivalLabel = screen.delayGuideQ
    val hasArrivalLabel = screen.delayGuideQ.isNotEmpty()
    val dateLabel = screen.delayGuide2
    val timeLabel = screen.delayGuide2Q
    val hasTimeLabel = screen.delayGuide2Q.isNotEmpty()
    val platformLabel = screen.departedMessage
    val trackLabel = screen.departedMessageQ
    val hasTrack = screen.departedMessageQ.isNotEmpty()
    val noteText = screen.notice
    val sortLabel = screen.baggageCheck
    var selectedPosition: Int? = null

    /**
     * True if any train in any result group has exactly one transfer or exactly one car. Empty
     * results give false.
     */
    fun hasAvailableTrain() = trainResults.any { result ->
        result.trainList.any { it.numberOfTransfers == 1 || it.numberOfCars == 1 }
    }

}
