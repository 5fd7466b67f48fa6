/*
 * Handles a train-list screen by starting date selection with its values and then passing on its
 * zero-search guide.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

private class OnClickSearch10TrainListConsumer(
    private val activity: ReserveActivity
) : Consumer<TrainListScreen> {
    override fun accept(trainListScreen: TrainListScreen) = with(trainListScreen) {
        // Date selection runs with the screen's adult and child counts and departure date before
        // the zero-search guide is handled.
        activity.proceedDepartureDateSelection(adultNum, childNum, departureDate)
        activity.handleZeroSearchGuide(zeroSearchGuide)
    }
}
