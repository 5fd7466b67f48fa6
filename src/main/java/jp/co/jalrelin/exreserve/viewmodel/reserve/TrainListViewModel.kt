/*
 * Turns a TrainListScreen into flags and texts for a train list view, kept alongside the search
 * params and flow state it is given. Values are read from the screen once at construction; the Q
 * and P texts get non-empty flags, hasAnyDetail combines the P flags, and filterResults picks
 * either every result or a subset.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

class TrainListViewModel(screen: TrainListScreen, val searchParams: SearchParams?, val showNotice: Boolean, private val showAll: Boolean = true, val flowState: ReserveFlowState) :
    Serializable {
    val isRswp240Page = screen.isRswp240Page()
    /**
     * isRoundTripBackward is evaluated once here, so a later change in flowState does not update
     * this flag.
     */
    val reserved = flowState.isRoundTripBackward()
    private val trainResults: List<TrainListResult> = screen.trainResults
    /**
     * True as soon as any result reports remainingSeats of exactly 0; an empty result list gives
     * false.
     */
    val hasUnavailable = screen.trainResults.any { result -> result.remainingSeats == 0 }
    /**
     * Selection is allowed unless the screen sets afterTime, and search unless it sets beforeTime;
     * the two flags are set independently.
     */
    val allowSelect = !screen.afterTime
    val allowSearch = !screen.beforeTime
    val noResults = screen.noResults
    val zeroSearchGuide = screen.zeroSearchGuide
    val caption = screen.caption
    private val time = screen.searchTime
    private val arrivalSearch = screen.arrivalSearch
    val transitChangePossible = screen.transitChangePossible
    private val showTransferGuide = trainResults.any { result -> result.showTransferGuide }
    val delayGuide = screen.delayGuide
    val delayGuideQ = screen.delayGuideQ
    val hasDelayGuideQ = screen.delayGuideQ.isNotEmpty()
    val delayGuideP = screen.delayGuideP
    val hasDelayGuideP = screen.delayGuideP.isNotEmpty()
    val delayGuide2 = screen.delayGuide2
    val delayGuide2Q = screen.delayGuide2Q
    val hasDelayGuide2Q = screen.delayGuide2Q.isNotEmpty()
    val delayGuide2P = screen.delayGuide2P
    val hasDelayGuide2P = screen.delayGuide2P.isNotEmpty()
    val departedMessage = screen.departedMessage
    val departedMessageQ = screen.departedMessageQ
    val hasDepartedMessageQ = screen.departedMessageQ.isNotEmpty()
    val departedMessageP = screen.departedMessageP
    val hasDepartedMessageP = screen.departedMessageP.isNotEmpty()
    val scheduledMessage = screen.scheduledMessage
    val scheduledMessageQ = screen.scheduledMessageQ
    val hasScheduledMessageQ = screen.scheduledMessageQ.isNotEmpty()
    val scheduledMessageP = screen.scheduledMessageP
    val hasScheduledMessageP = screen.scheduledMessageP.isNotEmpty()
    val suspensionUrl = screen.suspensionUrl
    /**
     * Both conditions are needed: the suspension flag alone is not enough without a non-empty URL,
     * and a null URL also hides the suspension item.
     */
    val hasSuspensionUrl = screen.suspensionDisplayed && !screen.suspensionUrl.isNullOrEmpty()
    val adultNum = screen.adultNum
    val childNum = screen.childNum
    val departureDate = screen.departureDate
    val baggageCheck = screen.baggageCheck
    /**
     * With no search params, hour and minute fall back to "--" and isArrival falls back to false.
     */
    private val hour = searchParams?.hour ?: "--"
    private val minute = searchParams?.minute ?: "--"
    private val isArrival = searchParams?.isArrival ?: false


    /**
     * Only the four P-suffixed flags count, so a screen whose Q texts are filled but whose P texts
     * are all empty returns false.
     */
    fun hasAnyDetail() = hasDelayGuide2P || hasScheduledMessageP || hasDelayGuideP || hasDepartedMessageP

    fun hasAvailableTrain() = trainResults.any { result ->
        result.trainList.any { it.numberOfTransfers == 1 || it.numberOfCars == 1 }
    }

    /**
     * With all set, the full list is returned as is; otherwise only results whose remainingSeats
     * equals 1 remain, so remainingSeats of 0, 1, 2, 1 leave two results.
     */
    fun filterResults(all: Boolean) = if (all) trainResults else trainResults.filter { it.remainingSeats == 1 }

    companion object {
    }
}
