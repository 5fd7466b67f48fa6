/*
 * Screen object for confirming a personal ID, with no state beyond NormalScreen. Its companion
 * builds a sign-up request Action whose second code depends on the credential type.
 */
package jp.co.jalrelin.exreserve.screen.registration

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * 個人IDの確認画面の画面オブジェクト。
 */
class PersonalIdConfirmScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
    : NormalScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
                : PersonalIdConfirmScreen {
            // The override narrows the return type, so callers get a PersonalIdConfirmScreen
            // without casting.
            return PersonalIdConfirmScreen(page, localizeMessageRepository)
        }
    }

    companion object {

        /**
         * アクションを作成する。
         *
         * @param credentialType 機関
         *
         * @return アクション
         */
        fun createAction(credentialType: CredentialType): Action {
            // Both supported types share the first request code and differ only in the second. Any
            // other CredentialType throws IllegalArgumentException, so callers must pass
            // EXPRESS_RESERVE or J_WEST.
            return when (credentialType) {
                CredentialType.EXPRESS_RESERVE -> Action(
                        SignUpApiRequest("RSWP110A202", "RSWP110AIDA203"))
                CredentialType.J_WEST -> Action(
                        SignUpApiRequest("RSWP110A202", "RSWP110AIDA223"))
                else -> throw IllegalArgumentException("Unexpected. This screen is for EX and J-WEST only.")
            }
        }
    }
}
