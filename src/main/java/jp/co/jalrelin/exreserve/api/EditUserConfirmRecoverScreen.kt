/*
 * Maps any failure to the screen the navigator client currently holds. The throwable itself is
 * ignored.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen

internal class EditUserConfirmRecoverScreen(private val client: NavigatorClient) :
    Function<Throwable, Screen> {

    override fun apply(t: Throwable): Screen = recoverScreen(t)

    /**
     * The !! throws NullPointerException when the client has no current screen.
     */
    fun recoverScreen(it: Throwable) : Screen = client.getCurrentScreen()!!
}
