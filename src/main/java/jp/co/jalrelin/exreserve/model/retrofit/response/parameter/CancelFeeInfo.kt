package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 取消料説明
 * @property cancelFeeMsg 取消料説明文
 */
data class CancelFeeInfo (
        @SerializedName("Y11_0_0")
        val cancelFeeMsg: String
)
