/*
 * Screen object for the temporary user-registration-complete page. The constructor reads the
 * customer from the sign-up response and keeps its user ID and credit company. The companion
 * builds the next sign-up Action with a device token, setting the same two fields as
 * RegisterTemporaryScreen.createAction but with different request codes.
 */
package jp.co.jalrelin.exreserve.screen.registration

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * ユーザI仮登録完了の画面オブジェクト。
 */
class RegisterUserCompleteScreen : NormalScreen {

    private val userId: String?
    val comCreditCompany: String

    constructor(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
            : super(page, localizeMessageRepository) {
        // A page whose response is not a SignUpApiResponse fails the cast, and a null customer
        // throws IllegalArgumentException before any field is assigned.
        val customer = (page.response as SignUpApiResponse).customer
                ?: throw IllegalArgumentException("Customer not found")
        userId = customer.userId
        // orEmpty turns a null company into an empty string, so comCreditCompany is never null.
        comCreditCompany = customer.comCreditCompany.orEmpty()
    }

    /**
     * ユーザI仮登録完了の画面オブジェクトを構築する。
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen
                = RegisterUserCompleteScreen(page, localizeMessageRepository)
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
            val signUpApiRequest = SignUpApiRequest("RSWP110A209", "RSWP110AIDA220")
                    .apply {
                        setN222(deviceToken)
                        setN223(when {
                            // Foreign builds send "6" when isRide is true and "4" otherwise; all
                            // non-foreign builds send "2".
                            Binary.isForeign() -> if (Binary.isRide()) "6" else "4"
                            else -> "2"
                        })
                    }
            return Action(signUpApiRequest)
        }
    }
}
