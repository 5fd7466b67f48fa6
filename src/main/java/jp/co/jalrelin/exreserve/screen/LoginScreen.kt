/*
 * Wraps a login page and keeps the common user id from an auth response; its parser passes the
 * page straight through.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

class LoginScreen(page: ParsedPage?) : Screen(page) {

    /**
     * Stays null unless the response is an AuthApiResponse carrying customer id information.
     */
    private var comUserId: String? = null

    init {
        (page?.response as? AuthApiResponse)?.comCustomerIdInformation?.let {
            this.comUserId = it.comUserId
        }
    }

    override fun localize(converter: LocalizeConverter) {}

    /**
     * The repository argument is unused, and localization is a no-op.
     */
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): LoginScreen {
            return LoginScreen(page)
        }
    }
}
