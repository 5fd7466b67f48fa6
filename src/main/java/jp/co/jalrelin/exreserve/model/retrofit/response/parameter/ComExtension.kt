package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 全社制御情報2
 */
class ComExtension(
    @SerializedName("P03_0_0")
    val comUserWestFlg: Int?,
    @SerializedName("P03_0_1")
    val comUserIdWest: String?,
    @SerializedName("P03_0_2")
    val comDayNightFlg: Int,
    @SerializedName("P03_0_3")
    val comCreditCardLimit: String?,
) {
}
