/*
 * An immutable, Serializable bundle of the address records, contact and account data, message
 * texts and status flags used to build the unreachable-mail screen.
 */
package jp.co.jalrelin.exreserve.viewmodel.mail

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo

/**
 * Only membershipStatus may be null. isOptedIn stays false unless a caller passes it.
 */
class UnReachMailViewModel(
    /** メールアドレス内(受信不可)情報リスト */
    val mailAddressInfos: List<MailAddressInfo>,
    /** 電話番号 */
    val telephoneNumber: String,
    /** credential */
    val credentialType: CredentialType,
    /** 商品区分 */
    val customerModelCode: String,
    /** 受信不可通知 */
    val mailUnknownMessage: String,
    /** 入力項目フッターテキスト */
    val controlMessage: String,
    /** 到達可能状態？ */
    val isReachable: Boolean,
    /** 連携アカウント？ */
    val isAccountLinked: Boolean,
    /** 会員ステータスタイプ */
    val membershipStatus: MembershipStatusType?,
    /** オプトインを求めるかどうか */
    val isOptedIn: Boolean = false
) : Serializable {

}
