/*
 * Maps a train-list screen to a Boolean for filtering or grouping.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

private object OnClickSearch5IsSearchable :
    io.reactivex.rxjava3.functions.Function<TrainListScreen, Boolean> {
    override fun apply(trainListScreen: TrainListScreen): Boolean {
        // The result is the screen's noResults flag, passed through unchanged.
        return trainListScreen.noResults
    }
}
