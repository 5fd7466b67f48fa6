/*
 * Function for flatMap that, given a confirm screen, starts the registration request through the
 * navigator client and yields the screen that follows registration.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen

/**
 * The confirm screen argument is not read; its arrival only triggers registerRideICSpecified.
 */
internal class FetchNextScreenAfterConfirm(private val navigatorClient: NavigatorClient) :
    io.reactivex.rxjava3.functions.Function<RideICSpecifiedConfirmScreen, io.reactivex.rxjava3.core.ObservableSource<out NormalScreen>> {

    /**
     * 確認画面を受けて登録処理を行う
     *
     * @param t 確認画面
     * @return 登録後の画面
     */
    override fun apply(t: RideICSpecifiedConfirmScreen): io.reactivex.rxjava3.core.ObservableSource<out NormalScreen> =
        navigatorClient.registerRideICSpecified()
}
