/*
 * A screen that holds no data of its own beyond what NormalScreen takes from the page. Its Parser
 * builds one from any parsed page and localize repository.
 */
package jp.co.jalrelin.exreserve.screen.reservationlist

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class NoReserveScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return NoReserveScreen(page, localizeMessageRepository)
        }
    }
}
