/*
 * Holds a title and memo while a mail entry is edited, and passes address and mail type reads and
 * writes straight into the wrapped MailAddressInfo, so edits change that object. isSimple maps
 * MailType to a Boolean.
 */
package jp.co.jalrelin.exreserve.model.mail

import java.io.Serializable

/**
 * メール入力項目データ一時保持用クラス(編集用)
 */
class MailInputItem(
    var title: String?,
    var memo: String?,
    val mailAddressInfo: MailAddressInfo,
) : Serializable {

    var address: String?
        get() = mailAddressInfo.address
        set(value) {
            mailAddressInfo.address = value
        }

    var mailType: MailType
        get() = mailAddressInfo.mailType
        set(value) {
            mailAddressInfo.mailType = value
        }

    var isSimple: Boolean
        get() = mailAddressInfo.mailType == MailType.SIMPLE
        set(value) {
            mailAddressInfo.mailType = if (value) MailType.SIMPLE else MailType.NONE
        }

    companion object {
        /**
         * Empty item uses addressId -1, empty strings, NONE and disabled.
         */
        fun createEmpty(): MailInputItem =
            MailInputItem("", "", MailAddressInfo(-1, "", MailType.NONE, false))
    }
}
