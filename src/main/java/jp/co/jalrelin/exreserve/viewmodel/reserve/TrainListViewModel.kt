package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

/**
 * Every screen value is read once at construction. showAll defaults to true, and searchParams may
 * be null.
 */
class TrainListViewModel(screen: TrainListScreen, val searchParams: SearchParams?, val showNotice: Boolean, private val showAll: Boolean = true, val flowState: ReserveFlowState) :
    Serializable {
    val showHeader = screen.isRswp240Page()
    val reserved = flowState.isRoundTripBackward()
    private val trainResults: List<TrainListResult> = screen.trainResults
    /**
     * A single result with zero remaining seats makes this true.
     */
    val hasUnavailable = screen.trainResults.any { result -> result.remainingSeats == 0 }
    val allowSelect = !screen.afterTime
    val allowSearch = !screen.beforeTime
    val selectable = screen.noResults
    val localizeMessage = screen.zeroSearchGuide
    val caption = screen.caption
    private val time = screen.searchTime
    private val expanded = screen.arrivalSearch
    val sortable = screen.transitChangePossible
    private val hasExpress = trainResults.any { result -> result.showTransferGuide }
    val title = screen.delayGuide
    val subtitle = screen.delayGuideQ
    val hasSubtitle = screen.delayGuideQ.isNotEmpty()
    val dateLabel = screen.delayGuideP
    val hasDateLabel = screen.delayGuideP.isNotEmpty()
    val noteText = screen.delayGuide2
    val headerText = screen.delayGuide2Q
    val hasHeaderText = screen.delayGuide2Q.isNotEmpty()
    val footerText = screen.delayGuide2P
    val hasFooterText = screen.delayGuide2P.isNotEmpty()
    val platformLabel = screen.departedMessage
    val trackLabel = screen.departedMessageQ
    val hasTrackLabel = screen.departedMessageQ.isNotEmpty()
    val statusLabel = screen.departedMessageP
    val hasStatusLabel = screen.departedMessageP.isNotEmpty()
    val routeLabel = screen.scheduledMessage
    val seatLabel = screen.scheduledMessageQ
    val hasSeatLabel = screen.scheduledMessageQ.isNotEmpty()
    val priceLabel = screen.scheduledMessageP
    val hasPriceLabel = screen.scheduledMessageP.isNotEmpty()
    val summary = screen.suspensionUrl
    /**
     * Both conditions are needed: the suspension flag alone is not enough without a non-empty URL,
     * and a null URL also hides the summary.
     */
    val hasSummary = screen.suspensionDisplayed && !screen.suspensionUrl.isNullOrEmpty()
    val minCount = screen.adultNum
    val maxCount = screen.childNum
    val titleNote = screen.departureDate
    val subNote = screen.baggageCheck
    /**
     * With no search params, hour and minute fall back to "--" and isArrival falls back to false.
     */
    private val hour = searchParams?.hour ?: "--"
    private val minute = searchParams?.minute ?: "--"
    private val isArrival = searchParams?.isArrival ?: false


    fun hasAnyDetail() = hasFooterText || hasPriceLabel || hasDateLabel || hasStatusLabel

    /**
     * Same rule as the second list screen: exactly one transfer or one car counts. Empty results
     * give false.
     */
    fun hasAvailableTrain() = trainResults.any { result ->
        result.trainList.any { it.numberOfTransfers == 1 || it.numberOfCars == 1 }
    }

    /**
     * Passing false keeps only results whose remainingSeats is exactly 1. Zero and values above 1
     * are dropped.
     */
    fun filterResults(all: Boolean) = if (all) trainResults else trainResults.filter { it.remainingSeats == 1 }

    companion object {
    }
}
