/*
 * Declares the travel recommendation confirm screen, which holds no state beyond NormalScreen. The
 * Parser builds it from a ParsedPage, and confirmAction builds a new AuthApiRequest-backed Action
 * each time it is read.
 */
package jp.co.jalrelin.exreserve.screen.travelrecommend

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * 確認画面
 *
 */
class TravelRecommendationConfirmScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen =
            TravelRecommendationConfirmScreen(page, localizeMessageRepository)
    }

    /**
     * Because it lives in the companion, confirmAction does not depend on the parsed page and can
     * be used without an instance.
     */
    companion object {
        /**
         * 確認画面からのリクエストの[Action]
         */
        val confirmAction: Action
            get() = Action(
                request = AuthApiRequest(
                    "RSWP100A421",
                    "RSWP100AIDA421"
                )
            )
    }
}
