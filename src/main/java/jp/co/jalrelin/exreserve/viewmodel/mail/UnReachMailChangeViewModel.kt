/*
 * Holds the registered address and the input rows for changing unreachable addresses. Both
 * constructors pass the leading-address format as formatResId, so every row uses that same
 * placeholder format.
 */
package jp.co.jalrelin.exreserve.viewmodel.mail

import android.content.Context

import java.io.Serializable

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailInputItem

class UnReachMailChangeViewModel : MailViewModel, Serializable  {

    /** 登録済みのメールアドレス */
    val registeredMail: String?

    /** ユーザー入力アイテムリスト */
    var inputItems: List<MailInputItem> = emptyList()
        private set

    /**
     * This constructor leaves inputItems empty.
     */
    constructor(context: Context, mailAddress: String?) : super(context, R.string.unreach_mail_input_mail_address_format) {
        registeredMail = mailAddress
    }

    constructor(
        context: Context,
        mailAddresses: List<MailAddressInfo>,
        mailAddress: String?
    ) : super(context, R.string.unreach_mail_input_mail_address_format) {
        // This runs after the superclass has read its strings, which toInputItems needs.
        inputItems = filterUnregistered(mailAddresses)
        registeredMail = mailAddress
    }

    private fun filterUnregistered(mailAddressInfos: List<MailAddressInfo>): List<MailInputItem> {
        // Only records with isEnabled false become rows, and the first of them gets the type
        // description.
        val unregisteredAddresses = mailAddressInfos.filter { !it.isEnabled }.toList()
        return toInputItems(unregisteredAddresses)
    }
}
