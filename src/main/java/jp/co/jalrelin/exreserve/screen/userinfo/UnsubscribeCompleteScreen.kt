/*
 * Represents the screen shown once unsubscribing is done. It adds no behaviour to NormalScreen,
 * and its Parser simply returns a new instance built from the parsed page and the localized
 * message repository.
 */
package jp.co.jalrelin.exreserve.screen.userinfo

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class UnsubscribeCompleteScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): UnsubscribeCompleteScreen {
            return UnsubscribeCompleteScreen(page, localizeMessageRepository)
        }
    }
}
