package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 事前登録時確認
 * @property advanceRegistrationInfoMessage 説明文
 */
data class AdvanceRegistrationConfirmInfo(
        @SerializedName("Y15_0_0")
        val advanceRegistrationInfoMessage: String
)
