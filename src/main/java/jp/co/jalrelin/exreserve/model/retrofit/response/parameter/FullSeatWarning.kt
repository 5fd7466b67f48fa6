package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

// 満席注意情報
class FullSeatWarning(
    // 機能名称
    @SerializedName("Y09_0_0") val funcTitle: String,
    // 往路満席コメント
    @SerializedName("Y09_0_1") val goFullComment: String,
    // 満席メッセージ
    @SerializedName("Y09_0_2") val fullMessage1: String,
    // 列車変更ボタン表示フラグ
    @SerializedName("Y09_0_3") val changeTrainBtnFlg: Int,
    // 座席券ボタン表示フラグ
    @SerializedName("Y09_0_4") val seatTicketBtnFlg: Int,
    // 自由席ボタン表示フラグ
    @SerializedName("Y09_0_5") val freeSeatBtnFlg: Int,
    // キャンセルボタン表示フラグ
    @SerializedName("Y09_0_7") val cancelBtnFlg: Int
)
