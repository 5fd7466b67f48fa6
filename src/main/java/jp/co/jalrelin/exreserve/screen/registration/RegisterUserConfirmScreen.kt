/*
 * Screen object for confirming the full user registration, with no state of its own. The companion
 * offers two factories, and each wraps a SignUpApiRequest with fixed codes in an Action: one for
 * the confirm path and one for the alternate path. Neither factory needs a screen instance or sets
 * any request fields.
 */
package jp.co.jalrelin.exreserve.screen.registration

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * ユーザI本登録の確認画面の画面オブジェクト。
 */
class RegisterUserConfirmScreen : NormalScreen {

    constructor(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
            : super(page, localizeMessageRepository)

    /**
     * ユーザI本登録の確認画面の画面オブジェクトを構築する。
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen
                = RegisterUserConfirmScreen(page, localizeMessageRepository)
    }

    companion object {

        /**
         * 本登録アクションを作成する。
         *
         * @return アクション
         */
        fun createConfirmAction(): Action {
            // A new request and Action are built on every call, so no Action is shared between
            // uses.
            val signUpApiRequest = SignUpApiRequest("RSWP110A208", "RSWP110AIDA209")
            return Action(signUpApiRequest)
        }

        /**
         * 代替アクションを作成する。
         *
         * @return アクション
         */
        fun createAlternateAction(): Action {
            // Differs from createConfirmAction only in its two request codes.
            val signUpApiRequest = SignUpApiRequest("RSWP110A213", "RSWP110AIDA219")
            return Action(signUpApiRequest)
        }
    }
}
