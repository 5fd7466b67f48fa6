/*
 * Adds no members of its own and inherits the one-time-number state and actions from
 * UnReachMailInputOnetimeScreen.
 */
package jp.co.jalrelin.exreserve.screen.unreach

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class UnReachMailSmsAuthenticationScreen (
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : UnReachMailInputOnetimeScreen(page, localizeMessageRepository) {
    /**
     * The parser returns this subclass instead of the parent. Construction still runs the parent
     * init, so the page's response must be an AuthApiResponse.
     */
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return UnReachMailSmsAuthenticationScreen(page, localizeMessageRepository)
        }
    }
}
