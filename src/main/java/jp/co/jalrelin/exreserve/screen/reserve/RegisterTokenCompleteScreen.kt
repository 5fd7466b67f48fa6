/*
 * Provides the two actions on the screen shown after a token registration completes.
 * createCompleteAction uses the inherited isRswp240Page() check to choose between a modify-reserve
 * and a new-reserve request. createRegisterAction always sends a new-reserve request. Parser
 * builds the screen from a parsed page.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RegisterTokenCompleteScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * When isRswp240Page() is true, the request is a ModifyReserveApiRequest with the RSWP240
     * identifiers; otherwise it is a NewReserveApiRequest with the RSWP200 identifiers.
     */
    fun createCompleteAction() = isRswp240Page().run {
        if (this) {
            Action(ModifyReserveApiRequest("RSWP240Control", "RSWP240A220", "RSWP240AIDA931"))
        } else {
            Action(NewReserveApiRequest("RSWP200Control", "RSWP200A120", "RSWP200AIDA931"))
        }
    }

    /**
     * Ignores isRswp240Page() and always uses the new-reserve request.
     */
    fun createRegisterAction() = Action(NewReserveApiRequest("RSWP200Control", "RSWP200A120", "RSWP200AIDA027"))

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return RegisterTokenCompleteScreen(page, localizeMessageRepository)
        }
    }
}
