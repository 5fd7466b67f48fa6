/*
 * Screen object for the temporary-registration-complete page, with no state beyond NormalScreen. A
 * companion factory builds the follow-up sign-up Action carrying a device token, and createAction
 * can be called without any screen instance.
 */
package jp.co.jalrelin.exreserve.screen.registration

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * 仮登録完了の画面オブジェクト。
 */
class RegisterTemporaryScreen : NormalScreen {

    constructor(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
        : super(page, localizeMessageRepository)

    /**
     * 仮登録完了の画面オブジェクトを構築する。
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
                : Screen {
            return RegisterTemporaryScreen(page, localizeMessageRepository)
        }
    }

    companion object {

        /**
         * アクションを作成する。
         *
         * @param deviceToken デバイストークン
         *
         * @return アクション
         */
        fun createAction(deviceToken: String): Action {
            val signUpApiRequest = SignUpApiRequest("RSWP110A219", "RSWP110AIDA221")
                    .apply {
                        // The token is passed through unchanged, including when it is an empty
                        // string.
                        setN222(deviceToken)
                        setN223(when {
                            // The value depends only on the Binary flags: a foreign ride build
                            // sends "6", any other foreign build sends "4", and every non-foreign
                            // build sends "2" whatever isRide returns.
                            Binary.isForeign() -> if (Binary.isRide()) "6" else "4"
                            else -> "2"
                        })
                    }
            return Action(signUpApiRequest)
        }
    }
}
