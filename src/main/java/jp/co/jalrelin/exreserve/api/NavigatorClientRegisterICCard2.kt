/*
 * Casts the incoming Screen to RegisterUserInformationScreen with a runtime cast, so a screen of
 * any other type throws ClassCastException here.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen

internal object NavigatorClientRegisterICCard2 : Function<Screen, RegisterUserInformationScreen> {
    override fun apply(it: Screen): RegisterUserInformationScreen = it as RegisterUserInformationScreen
}
