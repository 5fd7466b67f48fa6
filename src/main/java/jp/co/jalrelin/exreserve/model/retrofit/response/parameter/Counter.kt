/*
 * Gson-mapped parameter holding a waiting time, a one-month reservation display flag and an
 * available date, all declared non-null.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

class Counter(
    @SerializedName("N01_0_0")
    val waitingTime: Int,
    @SerializedName("N01_0_1")
    val oneMonthReserveDispFlg: Int,
    @SerializedName("N01_0_2")
    val availableDate: String,
) {
}
