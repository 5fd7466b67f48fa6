/*
 * Confirmation screen for a non-reserved seat reservation. The nested Parser builds it from a
 * parsed page. The init block pulls an optional free-seat warning out of the page's response.
 * createConfirmAction then builds the next request, choosing between a modify flow and a
 * new-reservation flow and between two button identifiers.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class NonReservedSeatConfirmScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * Null unless the response is a NewReserveApiResponse carrying a freeSeatWarning whose flag is
     * non-zero.
     */
    val warningMessage: LocalizeMessage?

    class Parser : ScreenParser() {
        // Does no validation of its own; all extraction happens in the screen's init block.
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return NonReservedSeatConfirmScreen(page, localizeMessageRepository)
        }
    }

    init {
        // 自由席注意喚起メッセージ
        val warning = (page.response as? NewReserveApiResponse)?.freeSeatWarning
        // The as? cast yields null for any other response type, so such pages get no warning and
        // are not rejected.
        warningMessage = if (warning != null && warning.freeSeatWarningFlg.isNonZero()) {
            localizeMessageRepository.buildLocalizeMessage(warning.freeSeatWarningMsg)
        } else {
            null
        }

    }

    /**
     * Always true for this screen, whatever its page or response.
     */
    override fun requiresReauth(): Boolean =
        true

    /**
     * Returns one action per call: the request class and first code follow the page kind, and the
     * second code depends on whether the continue-to-payment button or the other button was
     * pressed.
     */
    fun createConfirmAction(continueToPaymentButtonClicked: Boolean): Action {
        // When isRswp240Page is true the action is a ModifyReserveApiRequest; otherwise the else
        // branch sends a NewReserveApiRequest.
        if (isRswp240Page()) {
            return Action(
                request = ModifyReserveApiRequest(
                    "RSWP240A808",
                    if (continueToPaymentButtonClicked) {
                        "RSWP240AIDA074"
                    } else {
                        "RSWP240AIDA814"
                    }
                )
            )
        } else {
            return Action(
                request = NewReserveApiRequest(
                    "RSWP200A808",
                    if (continueToPaymentButtonClicked) {
                        "RSWP200AIDA054"
                    } else {
                        "RSWP200AIDA814"
                    }
                )
            )
        }
    }
}
