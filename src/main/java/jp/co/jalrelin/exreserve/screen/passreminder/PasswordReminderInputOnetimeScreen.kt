/*
 * Treats a parsed page as the password-reminder one-time code entry screen, which has no text to
 * localize. On construction it reads a notification method from the sign-up response. Its
 * companion builds three requests: a start request, a submit request that carries the entered
 * code, and a resend request. isProcessing chooses the page-id family for submit and resend, and
 * the credential type picks the submit action id.
 */
package jp.co.jalrelin.exreserve.screen.passreminder

import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.TwoFactorAuthenticationMethod
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class PasswordReminderInputOnetimeScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return PasswordReminderInputOnetimeScreen(page, localizeMessageRepository)
        }
    }

    override fun localize(converter: LocalizeConverter) {
    }

    /**
     * This is set once at construction. It throws ClassCastException if the page response is not a
     * SignUpApiResponse. If confirmationNumberBtnCtrlInfo is null, fromCode receives null.
     */
    val authenticationMethod = TwoFactorAuthenticationMethod.fromCode((page.response as SignUpApiResponse).confirmationNumberBtnCtrlInfo?.confirmNumberNoticeType)

    companion object {
        // Only this builder uses the three-string constructor. The other builders pass a page id
        // and an action id.
        fun createStartAction(): Action {
            return Action(
                SignUpApiRequest("RSWP110Control", "RSWP110A825", "RSWP110AIDA826")
            )
        }

        // The two branches differ only in ids. isProcessing=true uses page "RSWP110A825" with
        // AIDA61x, and false uses "RSWP110A820" with AIDA60x. Both store onetimePassword in N212
        // as given, with no length or empty check.
        fun createSubmitAction(credentialType: CredentialType, onetimePassword: String, isProcessing: Boolean): Action {
            return if (isProcessing) {
                Action(
                    request = when (credentialType) {
                        CredentialType.EXPRESS_RESERVE -> SignUpApiRequest("RSWP110A825", "RSWP100AIDA613")
                        CredentialType.SMART_EX -> SignUpApiRequest("RSWP110A825", "RSWP100AIDA615")
                        CredentialType.J_WEST -> SignUpApiRequest("RSWP110A825", "RSWP100AIDA614")
                    }.apply {
                        this.setN212(onetimePassword)
                    }
                )
            } else {
                Action(
                    request = when (credentialType) {
                        CredentialType.EXPRESS_RESERVE -> SignUpApiRequest("RSWP110A820", "RSWP100AIDA603")
                        CredentialType.SMART_EX -> SignUpApiRequest("RSWP110A820", "RSWP100AIDA605")
                        CredentialType.J_WEST -> SignUpApiRequest("RSWP110A820", "RSWP100AIDA604")
                    }.apply {
                        this.setN212(onetimePassword)
                    }
                )
            }
        }

        // No credential type is needed here, so the same resend id pair applies to every type and
        // only isProcessing matters.
        fun createResendAction(isProcessing: Boolean): Action {
            return if (isProcessing) {
                Action(SignUpApiRequest("RSWP110A825", "RSWP100AIDA612"))
            } else {
                Action(SignUpApiRequest("RSWP110A820", "RSWP100AIDA602"))
            }
        }
    }
}
