/*
 * Casts a Screen to PasswordReminderConfirmScreen for RxJava chains; a Screen of another type
 * throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderConfirmScreen

internal object PasswordReminderConfirmScreenCast : Function<Screen, PasswordReminderConfirmScreen> {
    override fun apply(t: Screen): PasswordReminderConfirmScreen = t as PasswordReminderConfirmScreen
}
