/*
 * Turns mail address records into form input rows and back again. The constructor reads three
 * strings from the Context once, so later calls need no Context. toInputItems gives the first
 * record the type description and the leading placeholder format. Every later record gets an empty
 * description and the format chosen by formatResId. toMailAddressInfos reads each row's wrapped
 * record back out.
 */
package jp.co.jalrelin.exreserve.viewmodel.mail

import android.content.Context

import java.io.Serializable
import java.util.Locale

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailInputItem

open class MailViewModel(
    context: Context,
    formatResId: Int = R.string.unreach_mail_input_mail_address_any_format
) : Serializable {

    /** メールアドレス種別説明文字列 */
    private val simpleTypeDescription: String = context.getString(R.string.mail_simple_type_description)

    /** 先頭メールアドレスのプレースホルダー文字列のフォーマット */
    private val addressFormat: String =
        context.getString(R.string.unreach_mail_input_mail_address_format)

    /** 2件目以降のメールアドレスのプレースホルダー文字列のフォーマット */
    private val anyAddressFormat: String =
        context.getString(formatResId)

    /** メールアドレス情報から[MailInputItem]を生成する。 */
    private fun createInputItem(
        addressInfo: MailAddressInfo,
        simpleTypeDescription: String,
        addressFormat: String
    ): MailInputItem {
        // addressId fills the format's placeholder. Locale.US keeps number formatting the same
        // whatever the device locale is.
        val placeholder =
            String.format(Locale.US, addressFormat, addressInfo.addressId)
        return MailInputItem(placeholder, simpleTypeDescription, addressInfo)
    }

    /**
     * [MailAddressInfo]を[MailInputItem]に変換する。
     */
    fun toInputItems(mailAddressInfos: List<MailAddressInfo>): List<MailInputItem> {
        // indexOf compares with equals, so a later record equal to the first one also gets the
        // first-row treatment. An empty list gives an empty list.
        return mailAddressInfos.map { info ->
            if (mailAddressInfos.indexOf(info) == 0) {
                createInputItem(
                    addressInfo = info,
                    simpleTypeDescription = simpleTypeDescription,
                    addressFormat = addressFormat
                )
            } else {
                // Later rows get an empty description rather than null.
                createInputItem(
                    addressInfo = info,
                    simpleTypeDescription = "",
                    addressFormat = anyAddressFormat
                )
            }
        }.toList()
    }

    /**
     * [MailInputItem]を[MailAddressInfo]に変換する。
     */
    fun toMailAddressInfos(inputItems: List<MailInputItem>): List<MailAddressInfo> {
        return inputItems.map { it.mailAddressInfo }.toList()
    }

}
