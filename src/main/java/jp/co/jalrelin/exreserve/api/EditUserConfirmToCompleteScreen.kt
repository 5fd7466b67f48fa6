/*
 * Casts a navigator result to EditUserCompleteScreen so that EditUserConfirmNavigation can take
 * it. The cast throws for any other screen type.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserCompleteScreen

internal object EditUserConfirmToCompleteScreen : Function<Screen, EditUserCompleteScreen> {
    override fun apply(t: Screen): EditUserCompleteScreen = toEditUserCompleteScreen(t)

    fun toEditUserCompleteScreen(newScreen : Screen): EditUserCompleteScreen = newScreen as EditUserCompleteScreen
}
