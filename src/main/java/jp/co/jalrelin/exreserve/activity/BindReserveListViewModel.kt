/*
 * Consumer that receives a reservation list screen from an RxJava chain, wraps it in a
 * ReserveListViewModel and stores it on the given RideICActivity.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

/**
 * この処理の直前に取得された予約一覧画面をView Modelとして操作対象のアプリ画面に設定する関数
 *
 * @property activity 操作対象のアプリ画面
 */
internal class BindReserveListViewModel(private val activity: RideICActivity) :
    io.reactivex.rxjava3.functions.Consumer<ReserveListScreen> {
    override fun accept(it: ReserveListScreen) {
        // Each call overwrites the activity's previous reservation list view model, so the most
        // recent screen wins.
        activity.reserveListViewModel = ReserveListViewModel(it)
    }
}
