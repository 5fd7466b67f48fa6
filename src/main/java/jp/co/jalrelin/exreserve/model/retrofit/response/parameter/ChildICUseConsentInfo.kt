package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 同意確認時の案内文表示
 * @property childICUseConsentMessage 説明文
 */
data class ChildICUseConsentInfo(
        @SerializedName("Y18_0_1")
        val childICUseConsentMessage: String
)
