package jp.co.jalrelin.exreserve.model.mail

import java.io.Serializable

/**
 * メールアドレス設定情報
 * シリアライズ可能
 */
class MailAddressInfo(
    var addressId: Int,         // アドレスID
    var address: String?,       // メールアドレス
    var mailType: MailType,     // メール通知種別
    val isEnabled: Boolean
) : Serializable
