package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

// 自由席利用時のお知らせ情報
class FreeSeatWarning(
    // 自由席利用時のお知らせ表示フラグ
    @SerializedName("Y08_0_0") val freeSeatWarningFlg: Int,

    // 自由席利用時のお知らせメッセージ文
    @SerializedName("Y08_0_1") val freeSeatWarningMsg: String,

    // 自由席予約案内メッセージ
    @SerializedName("Y08_0_2") val freeSeatReservationGuideMsg: String
)
