/*
 * After one-time password authentication for an Express user, shows the temporary-registration
 * screen on the given activity.
 */
package jp.co.jalrelin.exreserve.activity

/**
 * ワンタイムパスワード認証後の処理　Expressユーザー
 */
internal class AuthOnetimePasswordExpressAction(private val activity: RegisterUserActivity) : () -> Unit {

    override operator fun invoke() {
        activity.showRegisterTemporary()
    }
}
