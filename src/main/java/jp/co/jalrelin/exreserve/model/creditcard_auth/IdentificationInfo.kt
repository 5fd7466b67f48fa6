package jp.co.jalrelin.exreserve.model.creditcard_auth

import java.io.Serializable

/**
 * 本人認証に必要な情報
 *
 * @param tourokuKbn 登録区分
 * @param merchantId マーチャントID
 * @param accountToken アカウントトークン
 * @param expiryDate 有効期限
 * @param orderNum 注文番号
 * @param amount 金額
 * @param taxAndDeliCharge 消費税・配送料
 * @param shopID ショップID
 * @param backUrl バックURL
 * @param authenticationInd 3DSリクエストの要求区分
 * @param threeDSReqAuthMethod 3DSリクエストの認証方式
 * @param threeDSReqAuthTimestamp 認証のタイムスタンプ
 * @param challengeInd チャレンジ区分
 * @param chAccDate アカウント登録日
 * @param chAccPwChange パスワード変更情報
 * @param chAccPwChangeInd パスワード変更区分
 * @param billAddrPostCode 請求先郵便番号
 * @param email メールアドレス
 * @param homePhoneCc 電話番号の国番号
 * @param homePhoneSubscriber 電話番号
 * @param messageCategory メッセージカテゴリ
 * @param msgDigest メッセージダイジェスト
 */
data class IdentificationInfo(
    val tourokuKbn: String,
    val merchantId: String,
    val accountToken: String,
    val expiryDate: String,
    val orderNum: String,
    val amount: String,
    val taxAndDeliCharge: String,
    val shopID: String,
    val backUrl: String,
    val authenticationInd: String,
    val threeDSReqAuthMethod: String,
    val threeDSReqAuthTimestamp: String,
    val challengeInd: String,
    val chAccDate: String,
    val chAccPwChange: String,
    val chAccPwChangeInd: String,
    val billAddrPostCode: String,
    val email: String,
    val homePhoneCc: String,
    val homePhoneSubscriber: String,
    val messageCategory: String,
    val msgDigest: String,
) : Serializable
