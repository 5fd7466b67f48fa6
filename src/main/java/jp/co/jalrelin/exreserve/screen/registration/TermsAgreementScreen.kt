/*
 * Builds the terms-agreement screen from a sign-up API response. The constructor pulls the guide
 * message and the agreement links out of the response and packs them into one TermsLinkList, which
 * getTermsLinkList returns. Parser creates the screen from a parsed page, and the companion's
 * buildAction makes the sign-up request that leads to this screen.
 */
package jp.co.jalrelin.exreserve.screen.registration

import jp.co.jalrelin.exreserve.model.TermsInfo
import jp.co.jalrelin.exreserve.model.TermsLinkList
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class TermsAgreementScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    private val termsLinkList: TermsLinkList

    init {
        // The cast throws ClassCastException if the page carries any other response type.
        val response = page.response as SignUpApiResponse
        val agreementInfo = response.agreementInfo
        val agreementList = agreementInfo?.agreementLinkList

        // A missing agreement block or link list stops construction, but an empty list is accepted
        // and yields no links.
        if (agreementInfo == null || agreementList == null) {
            throw IllegalArgumentException("agreementLinkList is null")
        }

        val messageText =
            localizeMessageRepository.buildLocalizeMessage(agreementInfo.agreementGuideMessage)

        // Keeps the server's order, and each entry becomes one TermsInfo of name and link.
        val links = agreementList.map {
            TermsInfo(it.agreementLinkName, it.agreementLink)
        }

        termsLinkList = TermsLinkList(
            termsLinkList = links,
            termsGuideMessage = messageText
        )
    }

    fun getTermsLinkList(): TermsLinkList {
        return termsLinkList
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): TermsAgreementScreen {
            return TermsAgreementScreen(page, localizeMessageRepository)
        }
    }

    companion object {
        fun buildAction(): Action {
            // Two fixed request codes plus setN246(1), applied before the request is wrapped in
            // the Action.
            val request = SignUpApiRequest(
                "RSWP110A403", "RSWP100AIDA060"
            ).apply {
                setN246(1)
            }

            return Action(request)
        }
    }
}
