/*
 * Models the Y23 response block as an optional count, a list of history entries and a warning
 * text.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that starts at null, so any key missing from the JSON leaves
 * its field null.
 */
class RideIcHistoryInfo {
    // 0_1.
    @SerializedName("Y23_0_1")
    var rideIcHistoryCnt: Int? = null
    // 0_2.
    @SerializedName("Y23_0_2")
    var rideIcHistoryList: List<RideIcHistoryList>? = null
    // 0_3.
    @SerializedName("Y23_0_3")
    var warningMessage: String? = null

    class RideIcHistoryList {
        // 0_2_1.
        @SerializedName("Y23_0_2_1")
        var historyName: String? = null
        // 0_2_2.
        @SerializedName("Y23_0_2_2")
        var idi: String? = null
        // 0_2_3.
        @SerializedName("Y23_0_2_3")
        var highlightFlg: Int? = null
    }
}
