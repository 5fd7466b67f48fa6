/*
 * Function for flatMap that, for any incoming screen, requests the reservation list screen through
 * the activity's navigator client.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen

/**
 * 予約一覧画面を取得する関数
 *
 * @property activity 操作対象のアプリ画面
 */
internal class FetchReserveListScreen(private val activity: RideICActivity) :
    io.reactivex.rxjava3.functions.Function<Screen, io.reactivex.rxjava3.core.ObservableSource<out ReserveListScreen>> {
    /**
     * The incoming screen is ignored, so this step can follow any earlier step.
     */
    override fun apply(it: Screen) = activity.navigatorClient.reservationListScreen()
}
