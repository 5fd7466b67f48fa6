/*
 * Holds the button visibility flags for this confirmation-number screen and builds the requests it
 * sends. Construction reads confirmationNumberBtnCtrlInfo from the page's response and turns three
 * of its fields into Booleans with isNonZero. Each create method returns an Action wrapping an
 * AuthApiRequest whose first two arguments are the same and whose third picks the operation. Where
 * the caller supplies a phone number or number, it is attached inside apply before the request
 * reaches Action.
 */
package jp.co.jalrelin.exreserve.screen.confirmation_number

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(
    page,
    localizeMessageRepository
) {

    class Parser : ScreenParser() {

        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen(
                page,
                localizeMessageRepository
            )
        }
    }

    // 電話番号表示ﾌﾗｸﾞ
    val telNumDispFlg: Boolean
    // SMS送信ﾎﾞﾀﾝ表示ﾌﾗｸﾞ
    val smsBtnDispFlg: Boolean
    // IVR送信ﾎﾞﾀﾝ表示ﾌﾗｸﾞ
    val ivrBtnDispFlg: Boolean

    init {
        // The cast accepts only an AuthApiResponse, so any other response type throws
        // ClassCastException before the null check. Null control info throws
        // IllegalArgumentException, so parse fails in either case.
        val confirmationNumberBtnCtrlInfo = requireNotNull(
            (page.response as AuthApiResponse).confirmationNumberBtnCtrlInfo
        ) { "btnDispCntlInfo is null" }
        telNumDispFlg = confirmationNumberBtnCtrlInfo.telNumDispFlg.isNonZero()
        smsBtnDispFlg = confirmationNumberBtnCtrlInfo.smsBtnDispFlg.isNonZero()
        ivrBtnDispFlg = confirmationNumberBtnCtrlInfo.ivrBtnDispFlg.isNonZero()
    }

    fun createAuthAction(): Action {
        return Action(
            AuthApiRequest("RSWP100Control", "RSWP100A821", "RSWP100AIDA623")
        )
    }
    
    fun createPhoneNumberAction(phoneNumber: String, isAlternative: Boolean): Action {
        // The flag only chooses the third request argument, and the phone number is attached the
        // same way in both branches.
        if (isAlternative) {
            return Action(
                AuthApiRequest("RSWP100Control", "RSWP100A821", "RSWP100AIDA642").apply {
                    this.setPhoneNumber(phoneNumber)
                }
            )
        } else {
            return Action(
                AuthApiRequest("RSWP100Control", "RSWP100A821", "RSWP100AIDA652").apply {
                    this.setPhoneNumber(phoneNumber)
                }
            )
        }
    }

    fun createNumberAction(number: String, credentialType: CredentialType): Action {
        // This when is an expression with no else, so it must cover every CredentialType.
        // EXPRESS_RESERVE and J_WEST share one request and SMART_EX gets its own. Adding a
        // constant to CredentialType will stop this from compiling until it gets a branch.
        return when (credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                Action(
                    AuthApiRequest("RSWP100Control", "RSWP100A821", "RSWP100AIDA822").apply {
                        this.setNumber(number)
                    }
                )
            }

            CredentialType.SMART_EX -> {
                Action(
                    AuthApiRequest("RSWP100Control", "RSWP100A821", "RSWP100AIDA832").apply {
                        this.setNumber(number)
                    }
                )
            }
        }
    }
}
