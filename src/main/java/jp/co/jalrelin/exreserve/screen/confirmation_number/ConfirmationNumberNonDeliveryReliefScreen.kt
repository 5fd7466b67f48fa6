/*
 * Drives the screen for confirmation-number relief across several flows. The same screen is built
 * from a reservation-change, sign-up, auth or customer-change response, and it offers a matching
 * action for each flow. Construction extracts confirmationNumberBtnCtrlInfo from whichever of
 * those response types it receives and derives the mail and IVR button flags from it. Each create
 * method returns an Action wrapping the request class of its flow, so callers must pick the method
 * that matches the flow that led here.
 */
package jp.co.jalrelin.exreserve.screen.confirmation_number

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class ConfirmationNumberNonDeliveryReliefScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(
    page,
    localizeMessageRepository
) {

    class Parser : ScreenParser() {

        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ConfirmationNumberNonDeliveryReliefScreen(
                page,
                localizeMessageRepository
            )
        }
    }

    // メール送信ボタン表示ﾌﾗｸﾞ
    val mailBtnDispFlg: Boolean
    // IVR送信ﾎﾞﾀﾝ表示ﾌﾗｸﾞ
    val ivrBtnDispFlg: Boolean

    init {
        // Each supported response type exposes the same field. An unsupported type throws with the
        // same message as a null field, so both cases fail construction the same way.
        val confirmationNumberBtnCtrlInfo = when (val response = page.response) {
            is ModifyReserveApiResponse -> response.confirmationNumberBtnCtrlInfo
            is SignUpApiResponse -> response.confirmationNumberBtnCtrlInfo
            is AuthApiResponse -> response.confirmationNumberBtnCtrlInfo
            is ModifyCustomerApiResponse -> response.confirmationNumberBtnCtrlInfo
            else -> {
                throw IllegalArgumentException("btnDispCntlInfo is null")
            }
        }
        // Null info from a supported response fails here, so the flags are only assigned once a
        // non-null value is in hand.
        val btnCtrlInfo = requireNotNull(confirmationNumberBtnCtrlInfo) { "btnDispCntlInfo is null" }
        mailBtnDispFlg = btnCtrlInfo.mailBtnDispFlg.isNonZero()
        ivrBtnDispFlg = btnCtrlInfo.ivrBtnDispFlg.isNonZero()
    }

    fun createReserveStartAction(): Action {
        return Action(
            ModifyReserveApiRequest("RSWP270Control", "RSWP270A827", "RSWP270AIDA825")
        )
    }

    /**
     * 会員情報変更
     */
    fun createCustomerAction(isAlternative: Boolean): Action {
        // isAlternative changes only the third request argument, and the first two stay fixed for
        // the customer flow.
        return if (isAlternative)
            Action(
                ModifyCustomerApiRequest("RSWP350Control", "RSWP350A827", "RSWP350AIDA834")
            )
        else {
            Action(
                ModifyCustomerApiRequest("RSWP350Control", "RSWP350A827", "RSWP350AIDA824")
            )
        }
    }

    /**
     * This uses the RSWP230 pair, while createReserveAltAction uses the RSWP270 pair with the same
     * third-argument choice, so keep the two apart when editing.
     */
    fun createReserveAction(isAlternative: Boolean): Action {
        return if (isAlternative) {
            Action(
                ModifyReserveApiRequest("RSWP230Control", "RSWP230A827", "RSWP230AIDA632")
            )
        } else {
            Action(
                ModifyReserveApiRequest("RSWP230Control", "RSWP230A827", "RSWP230AIDA622")
            )
        }
    }

    /**
     * 新規会員登録
     */
    fun createSignUpAction(): Action {
        return Action(
            SignUpApiRequest("RSWP110Control", "RSWP110A827", "RSWP100AIDA622")
        )
    }

    /**
     * It uses the same first two arguments as createReserveStartAction, with the third chosen by
     * isAlternative.
     */
    fun createReserveAltAction(isAlternative: Boolean): Action {
        if (isAlternative)
            return Action(
                ModifyReserveApiRequest("RSWP270Control", "RSWP270A827", "RSWP270AIDA632")
            )
        else {
            return Action(
                ModifyReserveApiRequest("RSWP270Control", "RSWP270A827", "RSWP270AIDA622")
            )
        }
    }

    /**
     * It follows the same isAlternative selection pattern as the other methods, applied to an
     * AuthApiRequest.
     */
    fun createAuthAction(isAlternative: Boolean): Action {
        if (isAlternative)
            return Action(
                AuthApiRequest("RSWP100Control", "RSWP100A827", "RSWP100AIDA632")
            )
        else {
            return Action(
                AuthApiRequest("RSWP100Control", "RSWP100A827", "RSWP100AIDA622")
            )
        }
    }
}
