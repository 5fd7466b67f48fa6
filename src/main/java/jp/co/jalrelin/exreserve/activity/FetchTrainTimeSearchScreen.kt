/*
 * Function for flatMap that takes a menu screen and returns the activity navigator client's
 * request for the train time search screen.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

/**
 * メニュー画面を受けて列車時間検索画面を取得する関数
 *
 * @property activity 操作対象のアプリ画面
 */
internal class FetchTrainTimeSearchScreen(private val activity: RideICActivity) :
    io.reactivex.rxjava3.functions.Function<MenuScreen, io.reactivex.rxjava3.core.ObservableSource<out TrainTimeSearchScreen>> {
    /**
     * The menu screen is not read; it only sequences this request after it.
     */
    override fun apply(it: MenuScreen) = activity.navigatorClient.trainSearchScreen()
}
