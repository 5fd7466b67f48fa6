/*
 * After one-time password authentication for a SmartEx user, shows the registration-complete
 * screen, passing along the Screen captured at construction.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.Screen

/**
 * ワンタイムパスワード認証後の処理　SmartExユーザー
 */
internal class AuthOnetimePasswordSmartExAction(
        private val activity: RegisterUserActivity,
        private val createdScreen: Screen) : () -> Unit {

    override operator fun invoke() {
        activity.showRegisterComplete(createdScreen)
    }
}
