/*
 * Holds the address records and the unregistered address for the completion screen.
 */
package jp.co.jalrelin.exreserve.viewmodel.mail

import android.content.Context

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailInputItem

/**
 * Uses the superclass's default formatResId, so rows after the first get the any-address format.
 * inputItems is built from the whole list at construction.
 */
class UnRegisterMailCompleteViewModel (
    context: Context,
    /** メールアドレス情報リスト */
    val mailAddressInfoList: List<MailAddressInfo>,
    /** 未登録メールアドレス */
    val mailAddress: String?
) : MailViewModel(context), Serializable {

    /** ユーザー入力アイテムリスト */
    private val inputItems: List<MailInputItem> = toInputItems(mailAddressInfoList)

}
