/*
 * Screen object for IC card input during user registration. The constructor takes the customer
 * from the sign-up response, copies the card brand, number and expiration date for display, and
 * maps the 3D Secure code to a SecureStatus. isAuthenticated later checks that status. The
 * companion's createAction builds the request that submits an IC card number.
 */
package jp.co.jalrelin.exreserve.screen.registration

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.SecureStatus
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * ICカード入力の画面オブジェクト。
 */
class RegisterUserICCardInputScreen : NormalScreen {

    val brandName: String
    val creditCardNumber: String
    val expirationDate: String
    private val secureStatus: SecureStatus?

    constructor(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
            : super(page, localizeMessageRepository) {
        // Fails with ClassCastException for other response types and with IllegalArgumentException
        // when the customer is absent.
        val customer = (page.response as SignUpApiResponse).customer
                ?: throw IllegalArgumentException("customer is null")

        brandName = customer.brandName
        creditCardNumber = customer.creditCardNumber
        expirationDate = customer.expirationDate
        // The field is nullable; a null status makes isAuthenticated return false, as any status
        // other than AUTHENTICATED does.
        secureStatus = SecureStatus.fromCode(customer._3dsecure)
    }

    /**
     * ICカード入力の画面オブジェクトを構築する。
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen
                = RegisterUserICCardInputScreen(page, localizeMessageRepository)
    }

    /**
     * 3Dセキュア認証済みか否か。
     *
     * @return 認証済みの場合は true
     */
    fun isAuthenticated(): Boolean = (secureStatus != null) && (secureStatus == SecureStatus.AUTHENTICATED)

    companion object {

        /**
         * アクションを作成する。
         *
         * @param icNumber ICカード番号
         *
         * @return アクション
         */
        fun createAction(icNumber: String): Action {
            val signUpApiRequest = SignUpApiRequest("RSWP110A250", "RSWP110AIDA250")
                    .apply {
                        // The number is sent upper-cased, for example "ab12" becomes "AB12";
                        // Kotlin's uppercase uses the invariant locale, so the result does not
                        // vary with device language.
                        setN224(icNumber.uppercase())
                        // N242 marks empty input: an empty icNumber sends 1 and any other value
                        // sends 0, so an empty string still produces a request instead of being
                        // rejected here.
                        setN242(when {
                            icNumber.isEmpty() -> 1
                            else -> 0
                        })
                    }
            return Action(signUpApiRequest)
        }
    }
}
