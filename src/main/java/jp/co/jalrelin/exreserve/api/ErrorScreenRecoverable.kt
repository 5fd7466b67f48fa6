/*
 * An Rx predicate that treats an error screen as recoverable exactly when it should show a login
 * button.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.ErrorScreen

internal object ErrorScreenRecoverable : Function<ErrorScreen, Boolean> {
    override fun apply(t: ErrorScreen) : Boolean = isRecoverable(t)

    fun isRecoverable(it: ErrorScreen): Boolean = it.shouldShowLoginButton()
}
