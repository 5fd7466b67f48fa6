/*
 * Screen object for the user-activated page; when constructed, it reads the user ID from the
 * sign-up response's customer and exposes it as userId.
 */
package jp.co.jalrelin.exreserve.screen.registration

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * ユーザI本登録完了の画面オブジェクト。
 */
class RegisterUserActivatedScreen : NormalScreen {

    val userId: String?

    constructor(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
            : super(page, localizeMessageRepository) {
        // The cast throws ClassCastException for other response types, and a missing customer
        // throws IllegalArgumentException. Only a present customer's userId can still be null
        // here.
        userId = run {
            ((page.response as SignUpApiResponse).customer ?: throw IllegalArgumentException("Customer not found")).userId
        }
    }

    /**
     * ユーザI本登録完了の画面オブジェクトを構築する。
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
                : RegisterUserActivatedScreen {
            return RegisterUserActivatedScreen(page, localizeMessageRepository)
        }
    }
}
