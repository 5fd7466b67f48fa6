/*
 * Shows a credit card authentication failure using the NavigatorError captured at construction;
 * the Screen passed to accept is ignored.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * クレジットカード認証失敗時の処理
 */
internal class CreditCardAuthFailureConsumer(
        private val error: NavigatorError,
        private val activity: RegisterUserActivity) : Consumer<Screen> {

    override fun accept(createdScreen: Screen) {
        handleCreditCardAuthFailure(createdScreen)
    }

    private fun handleCreditCardAuthFailure(createdScreen: Screen) {

        // ALERT_ERROR and ALERT_CARD_INPUT_INVALID go to showError with the activity's current
        // credentialType; every other type falls to showNavigatorError.
        when (error.type) {

            NavigatorErrorType.ALERT_ERROR, NavigatorErrorType.ALERT_CARD_INPUT_INVALID ->
                activity.showError(activity.credentialType, error)

            else -> activity.showNavigatorError(error)

        }

    }
}
