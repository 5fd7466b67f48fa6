/*
 * Builds the completion screen for IC designation from a modify-reservation response and keeps
 * only the designation type read from its paired-reservation flag. Construction throws
 * IllegalArgumentException when the response is of another type or lacks the completion info, so
 * the nested Parser never returns a screen without designationType. The screen also supplies one
 * fixed request for the next step.
 */
package jp.co.jalrelin.exreserve.screen.rideic

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.rideic.DesignationType
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RideICSpecifiedCompleteScreen(
  parseResult: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(parseResult, localizeMessageRepository) {

  val designationType: DesignationType

  init {
    val info = when (parseResult.response) {
      is ModifyReserveApiResponse -> parseResult.response.rideICSpecifiedCompleteInfo
      else -> null
    } ?: throw IllegalArgumentException("childICUseConsentInfo is null")

    // Assigned only here, so designationType is fixed for the screen's life; the raw flag is
    // mapped through DesignationType.fromCode.
    designationType = DesignationType.fromCode(info.pairedReservedDesignationFlg)
  }

  /**
   * Each call returns a fresh Action; the request codes are constant and no screen data is added.
   */
  fun nextAction(): Action {
    return Action(
      ModifyReserveApiRequest("RSWP270A104", "RSWP270AIDA008")
    )
  }




  class Parser : ScreenParser() {

    override fun parse(
      parseResult: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): Screen {
      return RideICSpecifiedCompleteScreen(parseResult, localizeMessageRepository)
    }
  }
}
