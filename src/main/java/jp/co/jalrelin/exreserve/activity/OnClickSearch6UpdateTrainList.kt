/*
 * Passes a train-list screen's zero-search guide to the activity, with no other effect.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

private class OnClickSearch6UpdateTrainList(
    private val activity: ReserveActivity
) : Consumer<TrainListScreen> {
    override fun accept(trainListScreen: TrainListScreen) {
        // Runs for each train-list screen, whatever value the guide holds.
        activity.handleZeroSearchGuide(trainListScreen.zeroSearchGuide)
    }
}
