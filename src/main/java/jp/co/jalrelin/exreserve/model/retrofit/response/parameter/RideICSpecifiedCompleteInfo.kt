package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * Y20:  乗車IC指定完了 パラメータ(Response)
 */
class RideICSpecifiedCompleteInfo (
    @SerializedName("Y20_0_1")
    val pairedReservedDesignationFlg: Int
)
