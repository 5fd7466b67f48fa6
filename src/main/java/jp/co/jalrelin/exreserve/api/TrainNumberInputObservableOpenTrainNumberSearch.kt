/*
 * Maps a train time search screen to the client's train number input screen stream.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

internal class TrainNumberInputObservableOpenTrainNumberSearch(private val client: NavigatorClient) :
    Function<TrainTimeSearchScreen, ObservableSource<out TrainNumberSearchScreen>> {
    /**
     * The incoming time search screen is not read; each call delegates straight to the client, so
     * the returned source depends only on the client's state at that moment.
     */
    override fun apply(it: TrainTimeSearchScreen): ObservableSource<out TrainNumberSearchScreen> {
        return client.trainNumberInputScreen()
    }
}
