/*
 * Builds a screen holding a consent message taken from a new-reservation response, plus one fixed
 * follow-up request; the constructor throws when the message source is missing, so the nested
 * Parser only yields screens that have a message.
 */
package jp.co.jalrelin.exreserve.screen.rideic

import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RideICGuidanceScreen(
  parseResult: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(parseResult, localizeMessageRepository) {

  val consentMessage: LocalizeMessage

  init {
    // Any response other than NewReserveApiResponse, or one whose consent info is null, ends in
    // IllegalArgumentException before consentMessage is assigned.
    val info = when (parseResult.response) {
      is NewReserveApiResponse -> parseResult.response.childICUseConsentInfo
      else -> null
    } ?: throw IllegalArgumentException("childICUseConsentInfo is null")

    consentMessage = localizeMessageRepository.buildLocalizeMessage(info.childICUseConsentMessage)
  }

  /**
   * Each call returns a new Action wrapping a request with the same two fixed codes; nothing from
   * the screen's state is sent.
   */
  fun nextAction(): Action {
    return Action(ModifyReserveApiRequest("RSWP270A103", "RSWP270AIDA001"))
  }

  class Parser : ScreenParser() {

    override fun parse(
      parseResult: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): Screen {
      return RideICGuidanceScreen(parseResult, localizeMessageRepository)
    }
  }
}
