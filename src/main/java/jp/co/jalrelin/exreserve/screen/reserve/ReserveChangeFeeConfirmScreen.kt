package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.screen.NormalScreen

/**
 * Only builds the change-fee request; the constructor passes no page or repository to
 * NormalScreen.
 */
class ReserveChangeFeeConfirmScreen protected constructor() : NormalScreen(null, null) {
    fun createChangeFeeAction() = ModifyReserveApiRequest("RSWP240A205", "RSWP240AIDA901").run {
        Action(this)
    }
}
