/*
 * Turns a modify-reservation API response into a screen that shows the cancellation fee message,
 * and builds the request action sent when the user goes on. The constructor casts page.response to
 * ModifyReserveApiResponse and requires cancelFeeInfo, so a different response type or a null fee
 * block fails while the screen is parsed. Parser is the entry point that creates the screen from a
 * parsed page.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RefundFeeConfirmScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    val message: LocalizeMessage

    init {
        val response = page.response as ModifyReserveApiResponse
        val cancelFeeInfo = requireNotNull(response.cancelFeeInfo)

        message = localizeMessageRepository.buildLocalizeMessage(
            cancelFeeInfo.cancelFeeMsg
        )
    }

    /**
     * Sends the same two fixed codes every time; the request does not depend on the fee message
     * loaded in init.
     */
    fun buildAction(): Action {
        return Action(
            ModifyReserveApiRequest(
                "RSWP250A101",
                "RSWP250AIDA040"
            )
        )
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return RefundFeeConfirmScreen(page, localizeMessageRepository)
        }
    }
}
