package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

// 外部サイトリンク情報
class ExternalSiteLinkInfo(
    // MaaSリンク
    @SerializedName("P21_0_1") val maasLink: String?,
    // トリップリンク
    @SerializedName("P21_0_2") val tripLink: String?,
    // エージェントマイページリンク
    @SerializedName("P21_0_3") val agtMypageLink: String?
)
