/*
 * Builds a NormalScreen that also records a TwoFactorAuthenticationMethod, decoded from the
 * confirmation-number button info in the page's response. The nested Parser lets ScreenRegistry
 * create it by page id.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.enums.TwoFactorAuthenticationMethod
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

class SmsAuthenticationScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(
    page,
    localizeMessageRepository
) {
    /**
     * Only sign-up, reserve-modification and customer-modification responses carry the button
     * info. For any other response, or when that info is absent, fromCode receives null.
     */
    val authenticationMethod: TwoFactorAuthenticationMethod = TwoFactorAuthenticationMethod.fromCode(
        when (page.response) {
            is SignUpApiResponse -> {
                page.response.confirmationNumberBtnCtrlInfo
            }

            is ModifyReserveApiResponse -> {
                page.response.confirmationNumberBtnCtrlInfo
            }

            is ModifyCustomerApiResponse -> {
                page.response.confirmationNumberBtnCtrlInfo
            }

            else -> {
                null
            }
        }?.confirmNumberNoticeType
    )


    /**
     * Holds no state, so one instance can be registered under several page ids.
     */
    class Parser : ScreenParser() {

        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen =
            SmsAuthenticationScreen(
                page,
                localizeMessageRepository
            )
    }
}
