/*
 * Declares a NormalScreen subclass with no members of its own, used for the IDs passed to
 * DummyScreen.Parser in the registry. Its Parser declares Screen as the return type, so callers
 * see only the base type.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

class DummyScreen(
        page: ParsedPage,
        localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {
        override fun parse(
                page: ParsedPage,
                localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return DummyScreen(page, localizeMessageRepository)
        }
    }
}
