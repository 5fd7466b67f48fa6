package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 約款同意確認表示情報
 * @method agreementLinkCnt 表示下段約款リンク数
 * @method agreementLinkList 表示約款リンク情報
 * @method agreementGuideMessage 約款同意案内メッセージ
 */
class AgreementInfo(
        @SerializedName("P19_0_0")
        val agreementLinkCnt: Int,
        @SerializedName("P19_0_1")
        val agreementLinkList: List<AgreementLinkList>?,
        @SerializedName("P19_0_2")
        val agreementGuideMessage: String?
) {

    /**
     * 表示約款リンク情報
     * @method agreementLink 約款リンク先URL
     * @method agreementLinkName 約款名
     */
    class AgreementLinkList(
            @SerializedName("P19_0_1_1")
            val agreementLink: String,
            @SerializedName("P19_0_1_2")
            val agreementLinkName: String
    )
}
