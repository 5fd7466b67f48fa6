/*
 * Holds the menu-screen response parameters that Gson fills from JSON, binding each property to a
 * coded key through @SerializedName rather than by its Kotlin name. The outer class carries user,
 * message, point and notice fields. Three nested classes hold the button flag group, the notice
 * list entries and the link entries, each read from keys that extend the parent key, such as
 * "P08_0_13_0" under "P08_0_13".
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by name, not position, so listing "P08_0_27" and "P08_0_28" before "P08_0_25"
 * changes nothing.
 */
data class MenuInformation(
    @SerializedName("P08_0_0") val comUserId: String,
    @SerializedName("P08_0_1") val comCreditCompany: String,
    @SerializedName("P08_0_2") val yakanMsgDispflg: Int,
    @SerializedName("P08_0_3") val yakanMsgTitle: String,
    @SerializedName("P08_0_4") val yakanMsg: String,
    @SerializedName("P08_0_5") val userFlg: Int,
    @SerializedName("P08_0_6") val comUserNameKana: String,
    @SerializedName("P08_0_7") val comUserNameKanji: String,
    @SerializedName("P08_0_8") val comUserLoginLastTime: String,
    @SerializedName("P08_0_9") val cardMsgDispflg: Int,
    @SerializedName("P08_0_10") val cardMsgTitle: String,
    @SerializedName("P08_0_11") val cardMsg: String,
    @SerializedName("P08_0_12") val telegramReduceFlg: Int,
    @SerializedName("P08_0_13") val btnDisplayFlgList: BtnDisplayFlgList?,
    @SerializedName("P08_0_14") val balancePoint1: Long?,
    @SerializedName("P08_0_15") val comPointLimitDate1: String,
    @SerializedName("P08_0_16") val comPointMark1: Int,
    @SerializedName("P08_0_17") val comBalancePoint1: Long,
    @SerializedName("P08_0_18") val comPointLimitDate2: String,
    @SerializedName("P08_0_19") val comPointMark2: Int,
    @SerializedName("P08_0_20") val comBalancePoint2: Long,
    @SerializedName("P08_0_21") val linkLabel1Dispflg: Int,
    @SerializedName("P08_0_22") val information2SDispflg: Int,
    @SerializedName("P08_0_23") val information2: String,
    @SerializedName("P08_0_24") val information2Content: String,
    @SerializedName("P08_0_27") val information2Link1: List<Information2Link>?,
    @SerializedName("P08_0_28") val information2Link2: List<Information2Link>?,
    @SerializedName("P08_0_25") val informationDateS: Int,
    @SerializedName("P08_0_26") val informationList: List<InformationList>?,
    @SerializedName("P08_0_29") val userStatus: Int?
) {
    // Each Int is a per-button display flag read from the object under "P08_0_13".
    data class BtnDisplayFlgList(
        @SerializedName("P08_0_13_0") val reserveDispflg: Int,
        @SerializedName("P08_0_13_1") val reserveCountDispflg: Int,
        @SerializedName("P08_0_13_2") val greenDispflg: Int,
        @SerializedName("P08_0_13_3") val passwordDispflg: Int,
        @SerializedName("P08_0_13_4") val addressDispflg: Int,
        @SerializedName("P08_0_13_5") val receiptDispflg: Int,
        @SerializedName("P08_0_13_6") val cancelDispflg: Int
    )

    // One entry of the "P08_0_26" array; the key suffixes 0 to 5 appear out of order here, which
    // Gson ignores.
    data class InformationList(
        @SerializedName("P08_0_26_3") val informationYmdS: String,
        @SerializedName("P08_0_26_0") val informationTitleS: String,
        @SerializedName("P08_0_26_1") val informationLinkS: String,
        @SerializedName("P08_0_26_2") val informationS: String,
        @SerializedName("P08_0_26_4") val enqueteId: String,
        @SerializedName("P08_0_26_5") val enqueteClass: String
    )

    // Both link lists share this class: the alternate names let Gson read "P08_0_27_0" or
    // "P08_0_28_0" into linkTitle and the matching "_1" keys into linkUrl, as well as the plain
    // names.
    data class Information2Link(
        @SerializedName("linkTitle", alternate = ["P08_0_27_0", "P08_0_28_0"]) val linkTitle: String,
        @SerializedName("linkUrl", alternate = ["P08_0_27_1", "P08_0_28_1"]) val linkUrl: String
    )
}
