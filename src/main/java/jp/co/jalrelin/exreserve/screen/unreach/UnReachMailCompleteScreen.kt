/*
 * Builds the address list for the completion step from the comCustomerMail block of an
 * AuthApiResponse, and supplies one follow-up Action. The constructor fills mailAddressInfos once,
 * and Parser creates the screen from a ParsedPage.
 */
package jp.co.jalrelin.exreserve.screen.unreach

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.ScreenParser

class UnReachMailCompleteScreen (
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : BaseUnReachMailScreen(page, localizeMessageRepository) {
    /**
     * Holds at most three entries, in slot order 1, 2, 3, with each id equal to its slot number. A
     * slot whose address is empty adds no entry.
     */
    val mailAddressInfos: MutableList<MailAddressInfo> = mutableListOf()
    private var telNo: String?= null

    init {
        // A response of another type, or a missing mail block, leaves the list empty and telNo
        // null rather than failing.
        val mail = (page.response as? AuthApiResponse)?.comCustomerMail

        if (mail != null) {
            if (mail.comMail1.isNotEmpty()) {
                mailAddressInfos.add(
                    createMailAddressInfo(1, mail.comMail1, mail.comMailType1)
                )
            }
            if (mail.comMail2.isNotEmpty()) {
                mailAddressInfos.add(
                    createMailAddressInfo(2, mail.comMail2, mail.comMailType2)
                )
            }
            if (mail.comMail3.isNotEmpty()) {
                mailAddressInfos.add(
                    createMailAddressInfo(3, mail.comMail3, mail.comMailType3)
                )
            }
            telNo = mail.comTelNo1
        }
    }

    /**
     * Returns a new Action with fixed request codes on each call. It does not read the parsed
     * addresses.
     */
    fun buildAction(): Action {
        return Action(AuthApiRequest("RSWP100A602", "RSWP100AIDA114"))
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ) : UnReachMailCompleteScreen = UnReachMailCompleteScreen(page, localizeMessageRepository)
    }
}
