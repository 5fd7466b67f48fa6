/*
 * Builds a round-trip confirmation screen from a page whose response must be a
 * ModifyReserveApiResponse, reading the reserved detail information once at construction into
 * read-only display flags and a localized note. The nested Parser constructs it, and the two
 * builders return modify requests that differ only in their second code.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RoundTripConfirmScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    var noteMessage: LocalizeMessage
        private set
    var isRepayDisplay2: Boolean
        private set
    var isRepayDisplay3: Boolean
        private set
    var isChangeDisplay2: Boolean
        private set
    var isChangeDisplay3: Boolean
        private set

    init {
        noteMessage = localizeMessageRepository.buildLocalizeMessage(null)
        // Throws ClassCastException for any other response type; afterwards page.response is
        // smart-cast, so the lines below read its fields directly.
        page.response as ModifyReserveApiResponse

        val reservedDetailInformation = page.response.reservedDetailInformation ?: throw IllegalArgumentException(
            "reservedDetailInformation is null"
        )
        // Repay flags count only an exact 1: null or any other value, such as 2, leaves the flag
        // false.
        isRepayDisplay2 =
            reservedDetailInformation.repayDisplayFlg2 != null && reservedDetailInformation.repayDisplayFlg2 == 1
        isRepayDisplay3 =
            reservedDetailInformation.repayDisplayFlg3 != null && reservedDetailInformation.repayDisplayFlg3 == 1
        isChangeDisplay2 = reservedDetailInformation.changeDisplayFlg2.isNonZero()
        isChangeDisplay3 = reservedDetailInformation.changeDisplayFlg3.isNonZero()

        noteMessage = localizeMessageRepository.buildLocalizeMessage(page.response.note)
    }

    /**
     * Always true, so this screen reports that it needs reauthentication.
     */
    override fun requiresReauth(): Boolean {
        return true
    }

    fun createModifyActionA(): Action {
        return Action(
            ModifyReserveApiRequest(
                "RSWP230A104",
                "RSWP230AIDA019",
            ),
        )
    }

    fun createModifyActionB(): Action {
        return Action(
            ModifyReserveApiRequest(
                "RSWP230A104",
                "RSWP230AIDA018",
            ),
        )
    }

    /**
     * Creates the screen with no checks of its own; a wrong response type or a missing detail
     * block surfaces as the constructor's exception.
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return RoundTripConfirmScreen(page, localizeMessageRepository)
        }
    }

}
