/*
 * Narrows a navigator screen to EditUserInformationScreen for an Rx map. A screen of a different
 * type throws ClassCastException, which the stream reports as an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen

internal object ToEditUserInformationScreen : Function<Screen, EditUserInformationScreen> {
    override fun apply(t: Screen): EditUserInformationScreen = toEditUserInformationScreen(t)

    fun toEditUserInformationScreen(newScreen: Screen) : EditUserInformationScreen = newScreen as EditUserInformationScreen

}
