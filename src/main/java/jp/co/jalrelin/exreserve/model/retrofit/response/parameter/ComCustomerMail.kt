package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 鉄道共通メールアドレス情報
 * @method comTelNo1 鉄道共通携帯電話番号1
 * @method comMail1 共通メールアドレス1
 * @method comMail2 鉄道共通メールアドレス2
 * @method comMail3 鉄道共通メールアドレス3
 * @method comMailType1 鉄道共通PCメールアドレス種別1
 * @method comMailType2 鉄道共通携帯電話メールアドレス種別2
 * @method comMailType3 鉄道共通携帯電話PC以外のメールアドレス種別3
 */
class ComCustomerMail(
        @SerializedName("P11_0_0")
        val comTelNo1: String?,
        @SerializedName("P11_0_1")
        val comMail1: String,
        @SerializedName("P11_0_2")
        val comMail2: String,
        @SerializedName("P11_0_3")
        val comMail3: String,
        @SerializedName("P11_0_4")
        val comMailType1: String,
        @SerializedName("P11_0_5")
        val comMailType2: String,
        @SerializedName("P11_0_6")
        val comMailType3: String
)
