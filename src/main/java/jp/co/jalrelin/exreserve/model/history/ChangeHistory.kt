package jp.co.jalrelin.exreserve.model.history

import java.io.Serializable
import java.util.Date

/**
 * 利用履歴（変更）
 *
 * @param reservedNumber 予約番号
 * @param usedDate 利用日
 * @param amount 利用金額（割引適用前）
 * @param registerDate 登録日（変更後）
 * @param registerTime 登録時刻（変更後）
 */
class ChangeHistory(
    private val reservedNumber: String,
    val usedDate: Date,
    val amount: Int?,
    val registerDate: String,
    val registerTime: String
) : Serializable
