/*
 * Adds one action factory to the page state held by NormalScreen. The constructor is protected, so
 * only this class or its subclasses can create an instance.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen

/**
 * Only builds the change-fee request.
 */
class ReserveChangeFeeConfirmScreen protected constructor(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    /**
     * Each call wraps a new request with the same two fixed identifiers, so nothing from the page
     * affects the result.
     */
    fun createChangeFeeAction() = ModifyReserveApiRequest("RSWP240A205", "RSWP240AIDA901").run {
        Action(this)
    }
}
