/*
 * After temporary registration of an Express user, shows the temporary-registration screen on the
 * activity.
 */
package jp.co.jalrelin.exreserve.activity

/**
 * 仮登録後の処理　Expressユーザー
 */
internal class TemporaryExpressAction(private val activity: RegisterUserActivity) : () -> Unit {

    override operator fun invoke() {
        activity.showRegisterTemporary()
    }
}
