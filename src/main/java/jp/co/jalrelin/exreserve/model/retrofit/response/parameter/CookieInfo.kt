/*
 * Gson-mapped cookie data and its limit, kept as mutable strings that remain null when absent.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

class CookieInfo {
    @SerializedName("Y22_0_1")
    var cookieData: String? = null
    @SerializedName("Y22_0_2")
    var cookieDataLimit: String? = null
}
