/*
 * Maps one Y19 response block onto a three-level tree of Gson models: trip-level values on the
 * outer class, a list of KosatsuInfo entries, and inside each entry a list of RideICSpecifiedList
 * rows.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

class RideICSpecifiedInfo(
    // 0_1.
    @field:SerializedName("Y19_0_1")
    val reservedNum: String,
    // 0_2.
    @field:SerializedName("Y19_0_2")
    val reservedIssueFlg: String,
    // 0_3.
    @field:SerializedName("Y19_0_3")
    val depDate: String,
    // 0_4.
    @field:SerializedName("Y19_0_4")
    val depTime: String,
    // 0_5.
    @field:SerializedName("Y19_0_5")
    val arvTime: String,
    // 0_6
    @field:SerializedName("Y19_0_6")
    val depStCode: String,
    // 0_7
    @field:SerializedName("Y19_0_7")
    val arvStCode: String,
    // 0_8
    @field:SerializedName("Y19_0_8")
    val adultCnt: Int,
    // 0_9
    @field:SerializedName("Y19_0_9")
    val childCnt: Int,
    // 0_10
    @field:SerializedName("Y19_0_10")
    val kosatsuInfoCnt: Int,
    // 0_11
    @field:SerializedName("Y19_0_11")
    val kosatsuInfoList: List<KosatsuInfo>,
    // 0_12
    @field:SerializedName("Y19_0_12")
    val warningMessage: String,
    // 0_13
    @field:SerializedName("Y19_0_13")
    val rideICRegisterDispFlg: Int
) {
    /**
     * Nothing in these classes ties kosatsuInfoCnt to the size of kosatsuInfoList. Likewise,
     * rideICSpecifiedNum is not tied to the size of rideICSpecifiedList.
     */
    class KosatsuInfo(
        // 0_11_1
        @field:SerializedName("Y19_0_11_1")
        val kosatsuIssueFlg: String,
        // 0_11_2
        @field:SerializedName("Y19_0_11_2")
        val seatCode: String,
        // 0_11_3
        @field:SerializedName("Y19_0_11_3")
        val jointFlg: Int,
        // 0_11_4
        @field:SerializedName("Y19_0_11_4")
        val userType: Int,
        // 0_11_5
        @field:SerializedName("Y19_0_11_5")
        val operationType: Int,
        // 0_11_6
        @field:SerializedName("Y19_0_11_6")
        val highlightFlg: Int,
        // 0_11_7
        @field:SerializedName("Y19_0_11_7")
        val rideICSpecifiedNum: Int,
        // 0_11_8
        @field:SerializedName("Y19_0_11_8")
        val rideICSpecifiedList: List<RideICSpecifiedList>
    ) {
        /**
         * Its keys extend the parent path, so each Y19_0_11_8_n value sits under the Y19_0_11_8
         * array.
         */
        class RideICSpecifiedList(
            // 0_11_8_1
            @field:SerializedName("Y19_0_11_8_1")
            val icCardDispFlg: Int,
            // 0_11_8_2
            @field:SerializedName("Y19_0_11_8_2")
            val icCardSelectedFlg: Int,
            // 0_11_8_3
            @field:SerializedName("Y19_0_11_8_3")
            val historyName: String,
            // 0_11_8_4
            @field:SerializedName("Y19_0_11_8_4")
            val iDi: String
        )
    }
}
