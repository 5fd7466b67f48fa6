/*
 * Holds the data part of the usage history query response as Gson parses it: the display period,
 * counts, the zero-result message, the family card flag and a nullable list of entries. Every
 * property is bound to a coded JSON key through @SerializedName, so the key strings, not the
 * Kotlin property names, must match the payload.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 利用履歴照会API__レスポンスパラメータ(data) クラス
 */
class UsageHistoryInfo(
    @SerializedName("P14_0_0")
    val searchStartYearMonthDay: String,    // 表示期間
    @SerializedName("P14_0_1")
    val searchEndYearMonthDay: String,      // 表示期間
    @SerializedName("P14_0_2")
    val numberOfReservedNum: Int,           // 予約番号表示数
    @SerializedName("P14_0_3")
    val zeroMessage: String,                // 0件時 表示メッセージ
    @SerializedName("P14_0_4")
    val familyCardFlg: Int,                 // 家族カードフラグ
    @SerializedName("P14_0_5")
    val usageHistoryCount: Int,
    @SerializedName("P14_0_6")
    val usageHistoryList: List<UsageHistoryList>?,   // 表示期間中の予約リスト
) {
    /**
     * One reservation line in the history; its keys extend the P14_0_6 prefix, and the dates,
     * times and card fields arrive as raw strings that are not parsed here.
     */
    class UsageHistoryList(
        @SerializedName("P14_0_6_0")
        val userFlgS: String,
        @SerializedName("P14_0_6_1")
        val cardCorp: String,               // カード会社
        @SerializedName("P14_0_6_2")
        val cardNo: String,                 // カード番号
        @SerializedName("P14_0_6_3")
        val reservedNum: String,            // 予約番号
        @SerializedName("P14_0_6_4")
        val useDate: String,                // 利用年月日
        @SerializedName("P14_0_6_5")
        val useFareS: Int,                  // 乗車料金
        @SerializedName("P14_0_6_6")
        val registDate: String,             // 変更/取消年月日
        @SerializedName("P14_0_6_7")
        val registTime: String,             // 変更/取消時分
    )
}
