/*
 * Handles one Boolean-keyed group. A true group is cast to confirm screens, and each screen is
 * flat-mapped into the registration request through FetchNextScreenAfterConfirm. A false group
 * passes through unchanged behind hide().
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.screen.NormalScreen

/**
 * キーがtrueのグループは確認画面として登録処理へ進め、それ以外はそのまま流す関数
 *
 * @property navigatorClient 遷移を実行するためのオブジェクト
 */
internal class SelectPasswordScreens(private val navigatorClient: NavigatorClient) : io.reactivex.rxjava3.functions.Function<
        io.reactivex.rxjava3.observables.GroupedObservable<Boolean, NormalScreen>,
        io.reactivex.rxjava3.core.ObservableSource<out NormalScreen>> {
    override fun apply(it: io.reactivex.rxjava3.observables.GroupedObservable<Boolean, NormalScreen>) = when (it.key) {
        // Any non-confirm screen in the true group fails the cast and ends the stream with an
        // error.
        true -> it.map(CastToSpecifiedConfirmScreen).flatMap(FetchNextScreenAfterConfirm(navigatorClient))
        else -> it.hide()
    }
}
