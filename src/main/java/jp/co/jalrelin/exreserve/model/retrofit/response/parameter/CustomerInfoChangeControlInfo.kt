package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

// 会員情報変更制御情報
class CustomerInfoChangeControlInfo(// クレジットカード情報変更可否フラグ
    @SerializedName("P17_0_0") val creditCardInfoModifableFlg: Int,
                                    // ブルーゲート停止時注意メッセージ
    @SerializedName("P17_0_1") val bluegateStopCautionMessage: String,
                                    // 電話番号表示フラグ
    @SerializedName("P17_0_2") val phoneNumDispFlg: Int,
                                    // メール不達メッセージ
    @SerializedName("P17_0_3") val mailNonDeliveryMsg: String
)
