/*
 * Copies ad and link visibility flags from a menu screen into a serializable snapshot when the
 * object is built. Later changes to the screen do not update these values.
 */
package jp.co.jalrelin.exreserve.viewmodel.menu

import java.io.Serializable

import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

class AdControlViewModel(screen: MenuScreen) : Serializable {
    val isMaasLinkDisplayed: Boolean = screen.isMaasLinkDisplayed

    val isRecommendDisplayed1: Boolean = screen.isRecommendDisplayed1

    val isRecommendDisplayed2: Boolean = screen.isRecommendDisplayed2

    val isRecommendDisplayed3: Boolean = screen.isRecommendDisplayed3

    /**
     * True only when the portal link is flagged for display and is also non-empty. A link that is
     * flagged but empty gives false.
     */
    val hasPortalLink = screen.isPortalLinkDisplayed && screen.portalLink.isNotEmpty()

    val portalLink = screen.portalLink

    val isTripLinkDisplayed: Boolean = screen.isTripLinkDisplayed
    val hashedUserId: String = screen.hashedUserId
}
