package jp.co.jalrelin.exreserve.viewmodel.menu

import java.io.Serializable

import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

/**
 * Copies the menu flags once at construction, so later changes to the screen are not reflected;
 * the class is Serializable so it can be saved with the screen state.
 */
class AdControlViewModel(screen: MenuScreen) : Serializable {
    val isAdVisible: Boolean = screen.isMaasLinkDisplayed

    val isAdCampaign: Boolean = screen.isRecommendDisplayed1

    val isAdBanner: Boolean = screen.isRecommendDisplayed2

    val isAdPopup: Boolean = screen.isRecommendDisplayed3

    /**
     * Needs both the display flag and a non-empty link, so a shown flag with an empty link still
     * yields false.
     */
    val hasAdLink = screen.isPortalLinkDisplayed && screen.portalLink.isNotEmpty()

    val adUrl = screen.portalLink

    val isAdEnabled: Boolean = screen.isTripLinkDisplayed
    val adMessage: String = screen.hashedUserId
}
