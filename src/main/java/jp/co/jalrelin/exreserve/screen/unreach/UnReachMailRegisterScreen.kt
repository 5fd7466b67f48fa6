/*
 * Prepares a mail-address registration request from the mailUnknown block of an AuthApiResponse.
 * The constructor parses up to three existing address slots into mailAddressInfos and stores
 * creditCompany. buildAction then starts from a request with all three slots blanked and writes
 * the parsed slots into it. Finally it applies the caller's changed list, whose entries overwrite
 * the parsed ones by slot id.
 */
package jp.co.jalrelin.exreserve.screen.unreach

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class UnReachMailRegisterScreen (
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : BaseUnReachMailScreen(page, localizeMessageRepository) {
    val mailAddressInfos: MutableList<MailAddressInfo> = mutableListOf()
    private var telNo: String?= null
    var creditCompany: String?= null
        private set

    private fun addMailAddresses(
        request: AuthApiRequest,
        list: List<MailAddressInfo>,
    ) {
        // Entries with a null or empty address, or a null mailType, are dropped. An addressId
        // other than 1, 2 or 3 is ignored. Each kept SIMPLE type is written as "1" and any other
        // type as "0".
        val validInfo = list.filter {
            !it.address.isNullOrEmpty() && it.mailType != null
        }
        for (item in validInfo) {
            if (item.addressId == 1) {
                request.comMail1 = item.address
                request.comMailType1 = when(item.mailType) {
                    MailType.SIMPLE -> "1"
                    else -> "0"
                }
            } else if (item.addressId == 2) {
                request.comMail2 = item.address
                request.comMailType2 = when(item.mailType) {
                    MailType.SIMPLE -> "1"
                    else -> "0"
                }
            } else if (item.addressId == 3) {
                request.comMail3 = item.address
                request.comMailType3 = when(item.mailType) {
                    MailType.SIMPLE -> "1"
                    else -> "0"
                }
            }
        }
    }

    fun buildAction(
        type: CredentialType,
        changedInfoList: List<MailAddressInfo>
    ): Action {
        val request = if (type == CredentialType.SMART_EX) {
            AuthApiRequest("RSWP100A604", "RSWP100AIDA606")
        } else {
            AuthApiRequest("RSWP100A601", "RSWP100AIDA601")
        }.apply {
            // Because every slot is blanked first, a slot found in neither list is sent as an
            // empty address with type "0".
            comMail1 = ""
            comMailType1 = "0"
            comMail2 = ""
            comMailType2 = "0"
            comMail3 = ""
            comMailType3 = "0"
        }

        // Order matters: the changed list runs second, so its values win for a shared addressId.
        // Example: parsed slot 2 holds address A as NONE and the changed list has slot 2 as
        // address B with SIMPLE. The request then carries address B in comMail2 and "1" in
        // comMailType2.
        addMailAddresses(request, mailAddressInfos)
        addMailAddresses(request, changedInfoList)
        return Action(request)
    }

    init {
        val info = (page.response as? AuthApiResponse)?.mailUnknown

        if (info != null) {
            if (!info.comMail1.isNullOrEmpty()) {
                // Each !! assumes a non-empty address arrives with a non-null type string. A null
                // type throws NullPointerException during construction.
                mailAddressInfos.add(
                    createMailAddressInfo(1, info.comMail1!!, info.comMailType1!!)
                )
            }
            if (!info.comMail2.isNullOrEmpty()) {
                mailAddressInfos.add(
                    createMailAddressInfo(2, info.comMail2!!, info.comMailType2!!)
                )
            }
            if (!info.comMail3.isNullOrEmpty()) {
                mailAddressInfos.add(
                    createMailAddressInfo(3, info.comMail3!!, info.comMailType3!!)
                )
            }
            telNo = info.telNo
            creditCompany = info.comCreditCompany
        }
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ) : Screen = UnReachMailRegisterScreen(page, localizeMessageRepository)
    }
}
