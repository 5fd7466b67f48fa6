/*
 * Treats a parsed new-reserve page as the pre-order advance information screen. On construction it
 * turns the response's advance registration message into a LocalizeMessage and fails immediately
 * if that information is missing. createNextAction then builds either a modify-reserve or a
 * new-reserve request, depending on the inherited isRswp240Page check. The screen always reports
 * that it requires reauthentication.
 */
package jp.co.jalrelin.exreserve.screen.preorder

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

class PreOrderAdvanceInformationScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    /**
     * This is evaluated once during construction. A response that is not a NewReserveApiResponse
     * throws ClassCastException, and a null advanceRegistrationConfirmInfo throws
     * IllegalArgumentException. Either exception propagates out of Parser.parse.
     */
    val advanceInformationMessage: LocalizeMessage = run {
        val confirmInfo = (page.response as NewReserveApiResponse).advanceRegistrationConfirmInfo
            ?: throw IllegalArgumentException("advanceRegistrationConfirmInfo is null")
        localizeMessageRepository.buildLocalizeMessage(confirmInfo.advanceRegistrationInfoMessage)
    }

    fun createNextAction(): Action {
        // When isRswp240Page() is true, the result is a ModifyReserveApiRequest with RSWP240 ids.
        // Otherwise it is a NewReserveApiRequest with the matching RSWP200 ids. Both use action
        // suffix AIDA222.
        return if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240Control", "RSWP240A814", "RSWP240AIDA222"))
        } else {
            Action(NewReserveApiRequest("RSWP200Control", "RSWP200A814", "RSWP200AIDA222"))
        }
    }

    /**
     * The result is fixed at true for every instance, whatever the page contents.
     */
    override fun requiresReauth(): Boolean = true

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return PreOrderAdvanceInformationScreen(page, localizeMessageRepository)
        }
    }
}
