/*
 * Function for flatMap that chooses the next navigator request by screen type. An SMS
 * authentication screen and a one-time input screen both call requestOnetimeNumberByEmail and
 * differ only in the flag passed. A confirm screen triggers registration. Any other screen is
 * answered with the whole group given at construction, re-exposed through hide().
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen

/**
 * ワンタイムID等ユーザー認証に関する画面についてそれぞれの画面に応じて遷移を行う為の関数
 *
 * @property navigatorClient 遷移を実行するためのオブジェクト
 * @property group 処理対象の画面グループ
 */
internal class RouteIcCardScreen(
    private val navigatorClient: NavigatorClient,
    private val group: io.reactivex.rxjava3.observables.GroupedObservable<Boolean, NormalScreen>
) : io.reactivex.rxjava3.functions.Function<
    NormalScreen,
    io.reactivex.rxjava3.core.ObservableSource<out NormalScreen>> {
    /**
     * SelectIcCardScreens passes in the same group that is being flat-mapped here.
     */
    override fun apply(it: NormalScreen): io.reactivex.rxjava3.core.ObservableSource<out NormalScreen> = when (it) {
        is SmsAuthenticationScreen -> {
            // Passes true for the SMS authentication screen.
            navigatorClient.requestOnetimeNumberByEmail(true)
        }
        is RideICInputOneTimeScreen -> {
            // Passes false for the one-time input screen.
            navigatorClient.requestOnetimeNumberByEmail(false)
        }
        is RideICSpecifiedConfirmScreen -> {
            // The confirm screen's contents are not passed to the request.
            navigatorClient.registerRideICSpecified()
        }
        else -> group.hide()
    }
}
