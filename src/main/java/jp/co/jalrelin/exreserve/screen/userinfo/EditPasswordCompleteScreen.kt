/*
 * Represents the screen shown after a password change finishes. It adds nothing to NormalScreen,
 * and its nested Parser only wraps the parsed page and the message repository in a new instance.
 */
package jp.co.jalrelin.exreserve.screen.userinfo

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class EditPasswordCompleteScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): EditPasswordCompleteScreen {
            return EditPasswordCompleteScreen(page, localizeMessageRepository)
        }
    }
}
