/*
 * Acts as an RxJava Consumer of a Screen that reports the NavigatorError captured at construction
 * through ReserveActivity. The received screen is passed to showAuthFailure but never read.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.Screen

internal class CreditCardAuthFailureConsumer2(
    private val error: NavigatorError,
    private val activity: ReserveActivity,
) : Consumer<Screen> {
    override fun accept(screen: Screen) = showAuthFailure(screen)

    fun showAuthFailure(screen: Screen) {
        // ALERT_ERROR and ALERT_CARD_INPUT_INVALID show an alert with the last login credential
        // type. Every other type goes to dispatchNavigatorError.
        when (error.type) {
            NavigatorErrorType.ALERT_ERROR,
            NavigatorErrorType.ALERT_CARD_INPUT_INVALID -> activity.showAlertDialog(
                loginCredentialType = activity.userAccountManager.getLastLoginCredentialType(),
                error = error
            )
            else -> activity.dispatchNavigatorError(error)
        }
    }
}
