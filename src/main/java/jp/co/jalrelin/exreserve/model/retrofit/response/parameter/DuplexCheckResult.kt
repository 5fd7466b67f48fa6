package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

// 重複チェック結果
class DuplexCheckResult(
    // 乗車予約重複フラグ
    @SerializedName("Y07_0_0") val reservedDuplexFlg: Int? = null,
    // 乗車予約重複時予約詳細
    @SerializedName("Y07_0_1") val reservedDuplexInfo: ReservedDuplexInfo? = null,
    // 往復乗車重複フラグ
    @SerializedName("Y07_0_2") val roundTripDuplexFlg: Int? = null,
    // 往復乗車重複時重複情報
    @SerializedName("Y07_0_3") val roundTripDuplexInfo: RoundTripDuplexInfo? = null
) {

    // 乗車予約重複時予約詳細
    class ReservedDuplexInfo(
        // 被重複予約予約番号
        @SerializedName("Y07_0_1_0") val reservedNo: String,
        // 被重複予約乗車日
        @SerializedName("Y07_0_1_1") val goDate: String,
        // 被重複予約乗車時刻
        @SerializedName("Y07_0_1_2") val goDepTime1: String,
        // 被重複予約乗車駅
        @SerializedName("Y07_0_1_3") val goDepSt1: String,
        // 被重複予約降車駅
        @SerializedName("Y07_0_1_4") val goArvSt1: String,
        // 被重複予約券種名（表示用）
        @SerializedName("Y07_0_1_5") val ticketTypeNameDisp: String,
        // 被重複予約券種コード
        @SerializedName("Y07_0_1_6") val ticketCd: String,
        // 被重複概要文字列
        @SerializedName("Y07_0_1_7") val reservedDuplexStr: String,
        // その他の重複件数
        @SerializedName("Y07_0_1_8") val otherDuplexNum: Int
    )

    // 往復乗車重複時重複情報
    class RoundTripDuplexInfo(
        // 重複メッセージ
        @SerializedName("Y07_0_3_0") val roundTripDuplexStr: String
    )
}
