/*
 * Models the screen shown after a customer edit completes and builds the follow-up Actions sent
 * from it. Each Action wraps a ModifyCustomerApiRequest with fixed ids, and the nested Parser
 * builds the screen straight from the page.
 */
package jp.co.jalrelin.exreserve.screen.userinfo

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class EditUserCompleteScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    /**
     * Passes true as Action's second argument, unlike createDeviceTokenAction, which uses the
     * one-argument form.
     */
    fun createCustomerModifyAction(): Action =
        Action(ModifyCustomerApiRequest("RSWP350A103", "RSWP350AIDA901"), true)

    fun createDeviceTokenAction(deviceToken: String): Action {
        val request = ModifyCustomerApiRequest("RSWP350A103", "RSWP350AIDA220").apply {
            this.deviceToken = deviceToken
            // The first matching branch wins: not foreign gives "2" whatever isRide returns,
            // foreign and not ride gives "4", and foreign and ride gives "6".
            this.customerType = when {
                !Binary.isForeign() -> "2"
                !Binary.isRide() -> "4"
                else -> "6"
            }
        }
        return Action(request)
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): EditUserCompleteScreen {
            return EditUserCompleteScreen(page, localizeMessageRepository)
        }
    }
}
