package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 鉄道共通IDを返却する
 * @property comUserId 鉄道共通ID
 */
data class ComCustomerIdInformation(
        @SerializedName("P04_0_0")
        val comUserId: String
)
