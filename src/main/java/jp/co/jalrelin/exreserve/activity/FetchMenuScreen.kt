/*
 * Function for flatMap that takes a reservation list screen and returns the activity navigator
 * client's request for the menu screen.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen

/**
 * 予約一覧画面を受けてメニュー画面を取得する関数
 *
 * @property activity 操作対象のアプリ画面
 */
internal class FetchMenuScreen(private val activity: RideICActivity) :
    io.reactivex.rxjava3.functions.Function<ReserveListScreen, io.reactivex.rxjava3.core.ObservableSource<out MenuScreen>> {
    /**
     * The argument is not read; its arrival only orders the menu fetch after the list screen.
     */
    override fun apply(it: ReserveListScreen) = activity.navigatorClient.getMenuScreen()
}
