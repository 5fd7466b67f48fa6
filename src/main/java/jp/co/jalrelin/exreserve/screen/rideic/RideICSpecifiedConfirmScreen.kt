/*
 * Confirmation step that reads nothing from the parsed page beyond what NormalScreen takes; it
 * only supplies the request for the next step, and the nested Parser exposes it by constructing
 * the screen.
 */
package jp.co.jalrelin.exreserve.screen.rideic

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RideICSpecifiedConfirmScreen(
  parseResult: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(parseResult, localizeMessageRepository) {

  /**
   * No user input is sent; the request carries only its two fixed codes.
   */
  fun nextAction(): Action {
    return Action(
      ModifyReserveApiRequest("RSWP270A102", "RSWP270AIDA006")

    )
  }



  class Parser : ScreenParser() {

    override fun parse(
      parseResult: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): Screen {
      return RideICSpecifiedConfirmScreen(parseResult, localizeMessageRepository)
    }
  }
}
