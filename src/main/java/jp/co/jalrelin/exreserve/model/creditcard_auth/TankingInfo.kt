package jp.co.jalrelin.exreserve.model.creditcard_auth

import java.io.Serializable

/**
 * タンキング画面に必要な情報
 *
 * @param tourokuKbn 登録区分
 * @param merchantId マーチャントID
 * @param sendDate リクエスト送信日付
 * @param sendTime リクエスト送信時刻
 * @param cardKbn カード区分
 * @param backUrl バックURL
 * @param shopId ショップID
 * @param msgDigest メッセージダイジェスト
 */
data class TankingInfo(
    val tourokuKbn: String,
    val merchantId: String,
    val sendDate: String,
    val sendTime: String,
    val cardKbn: String,
    val backUrl: String,
    val shopId: String,
    val msgDigest: String,
) : Serializable
