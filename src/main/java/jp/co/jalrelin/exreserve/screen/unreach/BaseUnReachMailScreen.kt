/*
 * Turns one raw address slot (id, address text and type code as a string) into a MailAddressInfo.
 * Each subclass calls it once per non-empty slot while parsing its response.
 */
package jp.co.jalrelin.exreserve.screen.unreach

import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.MailTypeCode
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen

open class BaseUnReachMailScreen (
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    fun createMailAddressInfo(
        addressId: Int,
        mailAddress: String,
        mailType: String
    ) : MailAddressInfo {
        var type = MailType.NONE
        var enabled = false

        // An empty type string skips the lookup and leaves NONE and disabled. A non-empty one must
        // parse as an Int, or toInt throws. A mobile code gives SIMPLE and any other code stays
        // NONE, while enabled follows isValid on its own.
        if (mailType.isNotEmpty()) {
            val code = MailTypeCode.fromCode(mailType.toInt())
            if (code.isMobile) {
                type = MailType.SIMPLE
            }
            enabled = code.isValid
        }
        return MailAddressInfo(addressId, mailAddress, type, enabled)
    }
}
