/*
 * Handles one group from a Boolean-keyed grouping. A true group is cast to confirm screens, and
 * each screen is flat-mapped into the registration request. A false group passes through
 * unchanged.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.screen.NormalScreen

/**
 * キーがtrueのグループは確認画面として登録処理へ進め、それ以外はそのまま流す関数
 *
 * @property navigatorClient 遷移を実行するためのオブジェクト
 */
internal class NonDeliverySelectPasswordScreens(private val navigatorClient: NavigatorClient) : io.reactivex.rxjava3.functions.Function<
        io.reactivex.rxjava3.observables.GroupedObservable<Boolean, NormalScreen>,
        io.reactivex.rxjava3.core.ObservableSource<out NormalScreen>> {
    /**
     * hide() re-exposes the group as a plain Observable, so both branches return the same type.
     */
    override fun apply(it: io.reactivex.rxjava3.observables.GroupedObservable<Boolean, NormalScreen>) = when (it.key) {
        // Each element of the true group triggers its own registration request, and a non-confirm
        // screen here fails the cast and errors the stream.
        true -> it.map(NonDeliveryCastToSpecifiedConfirmScreen).flatMap(NonDeliveryFetchNextScreenAfterConfirm(navigatorClient))
        else -> it.hide()
    }
}
