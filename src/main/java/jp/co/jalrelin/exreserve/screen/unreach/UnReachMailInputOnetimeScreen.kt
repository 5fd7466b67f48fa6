/*
 * Backs a one-time-number step. The constructor reads the notice type from the response's
 * confirmationNumberBtnCtrlInfo into twoFactorAuthenticationMethod. Callers then pick SMS or
 * non-SMS request codes, first to ask for a number and then to submit the entered one. A companion
 * factory builds a control Action without an instance, and UnReachMailSmsAuthenticationScreen
 * inherits all of this unchanged.
 */
package jp.co.jalrelin.exreserve.screen.unreach

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.TwoFactorAuthenticationMethod
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

open class UnReachMailInputOnetimeScreen (
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    val twoFactorAuthenticationMethod: TwoFactorAuthenticationMethod

    init {
        // This cast is unchecked, unlike the safe casts in the sibling screens, so the page's
        // response must be an AuthApiResponse or construction throws ClassCastException. A null
        // button-control block passes null to fromCode.
        val response = page.response as AuthApiResponse
        val info = response.confirmationNumberBtnCtrlInfo
        twoFactorAuthenticationMethod = TwoFactorAuthenticationMethod.fromCode(
            info?.confirmNumberNoticeType
        )
    }

    /**
     * isSms picks one of two request-code pairs. createActionWithNumber keeps the same first code
     * for each branch but uses a different second code.
     */
    fun createAction(isSms: Boolean): Action {
        return Action(when(isSms) {
            true -> AuthApiRequest("RSWP100A825", "RSWP100AIDA612")
            else -> AuthApiRequest("RSWP100A820", "RSWP100AIDA602")
        })
    }

    fun createActionWithNumber(number: String, isSms: Boolean): Action {
        return Action(
            when (isSms) {
                // Sets the number after choosing the request, so both paths carry the entered
                // number.
                true -> AuthApiRequest("RSWP100A825", "RSWP100AIDA613")
                else -> AuthApiRequest("RSWP100A820", "RSWP100AIDA603")
            }.apply {
                setNumber(number)
            }
        )
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen =  UnReachMailInputOnetimeScreen(page, localizeMessageRepository)
    }

    companion object {
        /**
         * Lives in the companion, so it needs no parsed page. Its request takes three codes, where
         * the instance methods pass two.
         */
        fun createControlAction(): Action {
            return Action(
                AuthApiRequest("RSWP100Control", "RSWP100A825", "RSWP100AIDA826")
            )
        }
    }
}
