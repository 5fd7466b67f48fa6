/*
 * Holds no state of its own; the companion builds the one-time IC input requests, each a
 * ModifyReserveApiRequest wrapped in an Action, so they can be made without a screen instance. The
 * input, confirm and password builders take isMinor and pick one of two code pairs: the minor
 * branch always sends RSWP270A825 as its first code and the other branch RSWP270A820. A caller
 * therefore stays on one branch by passing the same flag to each builder. The nested Parser only
 * constructs the screen.
 */
package jp.co.jalrelin.exreserve.screen.rideic

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RideICInputOneTimeScreen(
  parseResult: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(parseResult, localizeMessageRepository) {

  companion object {
    fun createInputAction(isMinor: Boolean): Action {
      return when (isMinor) {
        true -> Action(ModifyReserveApiRequest("RSWP270A825", "RSWP270AIDA815"))
        else -> Action(ModifyReserveApiRequest("RSWP270A820", "RSWP270AIDA805"))
      }
    }

    /**
     * Takes no isMinor flag and uses the three-argument request constructor; its second code
     * equals the first code of the minor branch.
     */
    fun createControlAction(): Action {
      return Action(
        ModifyReserveApiRequest(
          "RSWP270Control", "RSWP270A825", "RSWP270AIDA826"
        )
      )
    }

    fun createConfirmAction(isMinor: Boolean): Action {
      return when (isMinor) {
        true -> Action(ModifyReserveApiRequest("RSWP270A825", "RSWP270AIDA612"))
        else -> Action(ModifyReserveApiRequest("RSWP270A820", "RSWP270AIDA602"))
      }
    }

    /**
     * The password is set on the request inside apply before it is wrapped, so the returned Action
     * already carries it on either branch.
     */
    fun createPasswordAction(
      icPassword: String,
      isMinor: Boolean
    ): Action {
      return when (isMinor) {
        true -> Action(ModifyReserveApiRequest("RSWP270A825", "RSWP270AIDA613").apply {
          setPassword(icPassword)
        })
        else -> Action(ModifyReserveApiRequest("RSWP270A820", "RSWP270AIDA603").apply {
          setPassword(icPassword)
        })
      }
    }
  }




  class Parser : ScreenParser() {

    override fun parse(
      parseResult: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): Screen {
      return RideICInputOneTimeScreen(parseResult, localizeMessageRepository)
    }
  }
}
