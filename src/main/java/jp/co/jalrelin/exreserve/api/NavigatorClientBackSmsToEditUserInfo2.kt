/*
 * Narrows the navigation result to NormalScreen; any non-NormalScreen throws ClassCastException,
 * which RxJava delivers as an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object NavigatorClientBackSmsToEditUserInfo2 : Function<Screen, NormalScreen> {
    override fun apply(newScreen: Screen): NormalScreen = newScreen as NormalScreen
}
