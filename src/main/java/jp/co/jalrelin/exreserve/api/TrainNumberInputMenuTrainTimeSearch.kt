/*
 * Maps a menu screen to the client's train time search screen stream.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

internal class TrainNumberInputMenuTrainTimeSearch(private val client: NavigatorClient) :
    Function<MenuScreen, ObservableSource<out TrainTimeSearchScreen>> {
    /**
     * The incoming menu screen is not read, so the result depends only on the client and never on
     * which menu arrived.
     */
    override fun apply(it: MenuScreen): ObservableSource<out TrainTimeSearchScreen> {
        return client.trainSearchScreen()
    }
}
