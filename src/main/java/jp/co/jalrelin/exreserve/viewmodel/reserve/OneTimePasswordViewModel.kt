/*
 * Gathers what a one-time password view needs from whichever screen opened it: the caption message
 * joined into one string, and the two-factor method. The screen may be null or any NormalScreen
 * type. In those other cases message is empty and authMethod is null.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.enums.TwoFactorAuthenticationMethod
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen

class OneTimePasswordViewModel(screen: NormalScreen? = null) : Serializable {

    private var caption: Caption? = screen?.caption

    val message: String

    /**
     * Each supported screen type exposes its method under a different property name, and the smart
     * cast in each branch picks the right one. Unlisted screen types and null give null.
     */
    val authMethod: TwoFactorAuthenticationMethod? =
        when(screen) {
            is TicketingQrOnetimeScreen -> screen.confirmationMethod
            is SmsAuthenticationScreen -> screen.authenticationMethod
            is PasswordReminderInputOnetimeScreen -> screen.authenticationMethod
            is UnReachMailInputOnetimeScreen -> screen.twoFactorAuthenticationMethod
            is EditUserInputOnetimeScreen -> screen.authMethod
            else -> null
        }

    init {
        // Runs after caption is set, because initializers run in declaration order. The message
        // falls back to an empty string when the screen, its caption or the caption's message is
        // null.
        message = caption?.message?.getJoinedString() ?: ""
    }
}
