/*
 * Builds the screen for an unagreed member from an auth or sign-up response. It copies the
 * agreement links and a localized guide message into a TermsLinkList. The companion's buildAction
 * wraps a fixed AuthApiRequest in an Action.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.model.TermsInfo
import jp.co.jalrelin.exreserve.model.TermsLinkList
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

class UnAgreeMemberScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(
    page,
    localizeMessageRepository
) {


    /**
     * Assigned once in init, and holds an empty link list when Binary.isForeign() returns true.
     */
    val termsLinkList: TermsLinkList

    init {
        // Only the non-foreign branch reads the response, so the foreign path never needs
        // agreement info to be present.
        termsLinkList = if (!Binary.isForeign()) {

            val agreementInfo = when (page.response) {
                is AuthApiResponse -> {
                    page.response.agreementInfo
                }

                is SignUpApiResponse -> {
                    page.response.agreementInfo
                }

                else -> null
            }
            val agreementLinkList = agreementInfo?.agreementLinkList
            // Construction throws IllegalArgumentException when the response is neither
            // AuthApiResponse nor SignUpApiResponse, or lacks agreement info or its link list.
            // These checks also smart-cast both values to non-null for the code below.
            requireNotNull(agreementInfo, { "agreementInfo is null" })
            requireNotNull(agreementLinkList, { "agreementInfo is null" })

            val localizeMessage = localizeMessageRepository.buildLocalizeMessage(
                agreementInfo.agreementGuideMessage
            )
            // Link order is preserved, so two agreement links yield two TermsInfo entries in the
            // same order, followed by the localized guide message.
            TermsLinkList(
                agreementLinkList.map {
                    TermsInfo(
                        it.agreementLinkName,
                        it.agreementLink
                    )
                },
                localizeMessage
            )
        } else {
            TermsLinkList(
                listOf()
            )
        }
    }

    companion object {
        /**
         * Creates a new request on every call, setting requestType after construction through
         * apply.
         */
        fun buildAction(): Action =
            Action(
                AuthApiRequest(
                    "RSWP100A410",
                    "RSWP100AIDA410"
                ).apply {
                    requestType = 1
                }
            )
    }
}
