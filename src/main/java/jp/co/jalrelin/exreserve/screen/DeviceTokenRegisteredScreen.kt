/*
 * Defines the screen registered for ID RSWP350A220. It is a NormalScreen that can also produce an
 * Action wrapping a ModifyCustomerApiRequest, and its Parser constructs the screen from the page
 * and the message repository.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

class DeviceTokenRegisteredScreen(
        page: ParsedPage,
        localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * Builds a new Action on each call; the first request string is the same ID this screen is
     * registered under.
     */
    fun buildRegisterAction() = Action(
            ModifyCustomerApiRequest(
                    "RSWP350A220",
                    "RSWP350AIDA901"
            ),
            true
    )

    class Parser : ScreenParser() {
        override fun parse(
                page: ParsedPage,
                localizeMessageRepository: LocalizeMessageRepository
        ): DeviceTokenRegisteredScreen {
            return DeviceTokenRegisteredScreen(page, localizeMessageRepository)
        }
    }
}
