package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 広告制御情報
 * @property maasLinkDispFlg 公式アプリダウンロードbtn表示有無
 * @property tripLinkDispFlg TRIP.COMで新幹線・特急など予約bnt表示有無
 * @property portalLinkDispFlg えきねっとでトップ画面に移動btn表示有無
 * @property portalLink えきねっとでトップ画面に移動先リンク
 * @property comHashedUserId 共通ID
 * @property recommendDispFlg1 おすすめ枠01表示有無
 * @property recommendDispFlg2 おすすめ枠02表示有無
 * @property recommendDispFlg3 おすすめ枠03表示有無
 */
data class AdControlInfo(
        @SerializedName("P18_0_4")
        val maasLinkDispFlg: Int,
        @SerializedName("P18_0_9")
        val tripLinkDispFlg: Int,
        @SerializedName("P18_0_11")
        val portalLinkDispFlg: Int,
        @SerializedName("P18_0_12")
        val portalLink: String?,
        @SerializedName("P18_0_19")
        val comHashedUserId: String,
        @SerializedName("P18_0_20")
        val recommendDispFlg1: Int,
        @SerializedName("P18_0_21")
        val recommendDispFlg2: Int,
        @SerializedName("P18_0_22")
        val recommendDispFlg3: Int
)
