/*
 * Maps the Y21 response block onto Gson models: trip-level values on the outer class, and one
 * KosatsuInfoList object for each entry of the Y21_0_14 array, each holding its own URL, id and
 * signature strings.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

class RideQrSpecifiedInfo {
    @SerializedName("Y21_0_1")
    var reservedNum: String? = null
    @SerializedName("Y21_0_2")
    var reservedIssueFlg: String? = null
    @SerializedName("Y21_0_3")
    var depDate: String? = null
    @SerializedName("Y21_0_4")
    var depTime: String? = null
    @SerializedName("Y21_0_5")
    var arvTime: String? = null
    @SerializedName("Y21_0_6")
    var depStCode: String? = null
    @SerializedName("Y21_0_7")
    var arvStCode: String? = null
    @SerializedName("Y21_0_8")
    var adultCnt: Int? = null
    @SerializedName("Y21_0_9")
    var childCnt: Int? = null
    @SerializedName("Y21_0_10")
    var trainCode: String? = null
    @SerializedName("Y21_0_11")
    var trainNum: Int? = null
    /**
     * No field maps Y21_0_12, so Gson ignores that key. kosatsuInfoCnt is not checked against the
     * list size.
     */
    @SerializedName("Y21_0_13")
    var kosatsuInfoCnt: Int? = null
    @SerializedName("Y21_0_14")
    var kosatsuInfoList: List<KosatsuInfoList>? = null
    class KosatsuInfoList {
        @SerializedName("Y21_0_14_1")
        var kosatsuIssueFlg: String? = null
        @SerializedName("Y21_0_14_2")
        var seatCode: String? = null
        @SerializedName("Y21_0_14_3")
        var userType: Int? = null
        /**
         * jointFlg reads Y21_0_14_5, not the key that follows userType. No field maps Y21_0_14_4,
         * so Gson ignores that key as well.
         */
        @SerializedName("Y21_0_14_5")
        var jointFlg: Int? = null
        @SerializedName("Y21_0_14_6")
        var rideQrSpecifiedUrl: String? = null
        @SerializedName("Y21_0_14_7")
        var shareExtentionUrl: String? = null
        @SerializedName("Y21_0_14_8")
        var rideQrId: String? = null
        @SerializedName("Y21_0_14_9")
        var rideQrSignature: String? = null
    }
}
