/*
 * Reads the external site link info from a page's API response and exposes its three link strings
 * for the screen. The nested Parser only constructs the screen, and the init block does the
 * extraction once, when the screen is created.
 */
package jp.co.jalrelin.exreserve.screen.external_site_link

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class ExternalSiteLinkScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) : NormalScreen(page, localizeMessageRepository) {
    class Parser: ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen = ExternalSiteLinkScreen(page, localizeMessageRepository)
    }

    val maasLink: String?
    val tripLink: String?
    val agtMypageLink: String?

    init {
        // Only NewReserveApiResponse and AuthApiResponse carry this info. Any other response type,
        // or a null externalSiteLinkInfo on either of them, throws IllegalArgumentException. So
        // the screen cannot exist without the info block, although each link copied below may
        // still be null on its own.
        val externalSiteLinkInfo = when (page.response) {
            is NewReserveApiResponse -> { page.response.externalSiteLinkInfo }
            is AuthApiResponse -> { page.response.externalSiteLinkInfo }
            else -> null
        } ?: throw IllegalArgumentException("advertisingDispInfo is null")
        maasLink = externalSiteLinkInfo.maasLink
        tripLink = externalSiteLinkInfo.tripLink
        agtMypageLink = externalSiteLinkInfo.agtMypageLink
    }
}
