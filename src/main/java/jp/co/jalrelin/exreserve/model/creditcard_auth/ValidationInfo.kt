package jp.co.jalrelin.exreserve.model.creditcard_auth

import java.io.Serializable

/**
 * カード検証に必要な情報
 *
 * @param tourokuKbn 登録区分
 * @param merchantId マーチャントID
 * @param amount 金額
 * @param backUrl バックURL
 * @param orderNum 注文番号
 * @param cardPassword カードパスワード
 * @param msgDigest メッセージダイジェスト
 */
data class ValidationInfo(
    val tourokuKbn: String,
    val merchantId: Int,
    val amount: Int,
    val backUrl: String,
    val orderNum: String,
    val cardPassword: String,
    val msgDigest: String,
) : Serializable
