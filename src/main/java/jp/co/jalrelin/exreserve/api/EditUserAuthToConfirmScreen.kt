/*
 * Narrows a navigator screen to EditUserConfirmScreen for an Rx map step. Any other screen type
 * throws ClassCastException inside map and ends the stream with an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserConfirmScreen

internal object EditUserAuthToConfirmScreen : Function<Screen, EditUserConfirmScreen> {
    override fun apply(t: Screen): EditUserConfirmScreen = toEditUserConfirmScreen(t)

    fun toEditUserConfirmScreen(newScreen: Screen): EditUserConfirmScreen = newScreen as EditUserConfirmScreen
}
