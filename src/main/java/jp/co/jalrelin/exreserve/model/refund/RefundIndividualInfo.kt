package jp.co.jalrelin.exreserve.model.refund

import java.io.Serializable

/**
 * 個別情報の内容を管理します。
 *
 * @property userType 利用者区分
 * @property userNumber 利用者人数
 * @property seatCode 座席区分
 * @property highlightFlg 強調フラグ
 */
data class RefundIndividualInfo(
    val userType: Int,
    val userNumber: Int,
    val seatCode: String,
    val highlightFlg: Boolean
) : Serializable
