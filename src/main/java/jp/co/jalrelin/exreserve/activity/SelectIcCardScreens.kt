/*
 * Handles one Boolean-keyed group. The true group is flat-mapped through RouteIcCardScreen, which
 * issues one navigator request per screen. The false group passes on unchanged behind hide().
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.screen.NormalScreen

/**
 * キーがtrueのグループは画面に応じた遷移を行い、それ以外はそのまま流す関数
 *
 * @property navigatorClient 遷移を実行するためのオブジェクト
 */
internal class SelectIcCardScreens(
    private val navigatorClient: NavigatorClient
) : io.reactivex.rxjava3.functions.Function<
    io.reactivex.rxjava3.observables.GroupedObservable<Boolean, NormalScreen>,
    io.reactivex.rxjava3.core.ObservableSource<out NormalScreen>> {
    override fun apply(it: io.reactivex.rxjava3.observables.GroupedObservable<Boolean, NormalScreen>) = when (it.key) {
        // The group itself is handed to RouteIcCardScreen, so unrecognised screens are answered
        // with that group.
        true -> it.flatMap(RouteIcCardScreen(navigatorClient, it))
        else -> it.hide()
    }
}
