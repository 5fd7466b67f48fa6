/*
 * Maps one JSON response object onto nested Kotlin data classes that Gson fills by matching each
 * field's SerializedName key, so property names can be renamed freely but the keys cannot. The top
 * level holds the reservation, passenger counts and money amounts. It nests a course of up to
 * three legs, a list of per-passenger seat rows and a before/after comparison block. Each nested
 * key extends its parent's key with a numeric suffix, so Y24_0_10_15_0 sits inside the list at
 * Y24_0_10_15. Gson matches by name, not by declaration order, and skips JSON keys that have no
 * field here.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class without running its constructor, so a non-null Kotlin type such as
 * courseInfo does not guarantee a value when its key is missing. kosatsuInfoCnt arrives as its own
 * number, and nothing here ties it to the size of kosatsuInfoList. No property uses Y24_0_14 or
 * Y24_0_19, so those keys are dropped when parsing.
 */
data class KosatsuCancelInfo(
    @SerializedName("Y24_0_0")
    val reservedNum: String,
    @SerializedName("Y24_0_1")
    val depDate: String,
    @SerializedName("Y24_0_2")
    val depStCode: String,
    @SerializedName("Y24_0_3")
    val arvStCode: String,
    @SerializedName("Y24_0_4")
    val adultCnt: Int,
    @SerializedName("Y24_0_5")
    val childCnt: Int,
    @SerializedName("Y24_0_6")
    val ticketName: String,
    @SerializedName("Y24_0_7")
    val ticketCode: String,
    @SerializedName("Y24_0_8")
    val businessTripNoDispFlg: Int?,
    @SerializedName("Y24_0_9")
    val businessTripNo: String,
    @SerializedName("Y24_0_10")
    val courseInfo: CourseInfo,
    @SerializedName("Y24_0_11")
    val kosatsuInfoCnt: Int,
    @SerializedName("Y24_0_12")
    val kosatsuInfoList: List<KosatsuInfoList>,
    @SerializedName("Y24_0_13")
    val kosatsuCancelConfirmInfo: KosatsuCancelConfirmInfo,
    @SerializedName("Y24_0_15")
    val securityCodeDispFlg: Int?,
    @SerializedName("Y24_0_16")
    val refundPoint: Int?,
    @SerializedName("Y24_0_17")
    val refundFare: Int,
    @SerializedName("Y24_0_18")
    val cancelFee: Int,
    @SerializedName("Y24_0_20")
    val boardingGuideMessages: String?,
    @SerializedName("Y24_0_21")
    val longMidTermFlg: Int,
    @SerializedName("Y24_0_22")
    val longMidTermGuideMessages: String
) {
    /**
     * Holds up to three legs with the same field set, prefixed go1St, go2Nd and go3Rd. Their keys
     * run in blocks of thirteen (3–15, 16–28, 29–41), so the zero-based field n of leg k has key 3
     * + 13·(k−1) + n; for example, go2NdTrainCode is 16 + 2 = 18. The FormationToday values fall
     * outside those blocks at 42, 43 and 44, and seatDecisionDate takes 45. trainCnt is parsed
     * alongside the legs, but nothing here links it to which leg fields are filled.
     */
    data class CourseInfo(
        @SerializedName("Y24_0_10_0")
        val upDownFlg: Int,
        @SerializedName("Y24_0_10_1")
        val directionStCode: String,
        @SerializedName("Y24_0_10_2")
        val trainCnt: Int,
        @SerializedName("Y24_0_10_3")
        val go1StDepStCode: String,
        @SerializedName("Y24_0_10_4")
        val go1StArvStCode: String,
        @SerializedName("Y24_0_10_5")
        val go1StTrainCode: String,
        @SerializedName("Y24_0_10_6")
        val go1StTrainNum: Int?,
        @SerializedName("Y24_0_10_7")
        val go1StRailstarFlg: Int,
        @SerializedName("Y24_0_10_8")
        val go1StDepTime: String,
        @SerializedName("Y24_0_10_9")
        val go1StArvTime: String,
        @SerializedName("Y24_0_10_42")
        val go1stFormationToday: Int?,
        @SerializedName("Y24_0_10_10")
        val go1StFormation: Int?,
        @SerializedName("Y24_0_10_11")
        val go1StEquipmentClass: Int?,
        @SerializedName("Y24_0_10_12")
        val go1StEquipmentCode: String,
        @SerializedName("Y24_0_10_13")
        val go1StEquipType: String?,
        @SerializedName("Y24_0_10_14")
        val go1StSmokingClass: String,
        @SerializedName("Y24_0_10_15")
        val go1StSeatMapInfo: List<Go1StSeatMapInfo>?,
        @SerializedName("Y24_0_10_16")
        val go2NdDepStCode: String,
        @SerializedName("Y24_0_10_17")
        val go2NdArvStCode: String,
        @SerializedName("Y24_0_10_18")
        val go2NdTrainCode: String,
        @SerializedName("Y24_0_10_19")
        val go2NdTrainNum: Int?,
        @SerializedName("Y24_0_10_20")
        val go2NdRailstarFlg: Int?,
        @SerializedName("Y24_0_10_21")
        val go2NdDepTime: String,
        @SerializedName("Y24_0_10_22")
        val go2NdArvTime: String,
        @SerializedName("Y24_0_10_43")
        val go2ndFormationToday: Int?,
        @SerializedName("Y24_0_10_23")
        val go2NdFormation: Int?,
        @SerializedName("Y24_0_10_24")
        val go2NdEquipmentClass: Int?,
        @SerializedName("Y24_0_10_25")
        val go2NdEquipmentCode: String,
        @SerializedName("Y24_0_10_26")
        val go2NdEquipType: String?,
        @SerializedName("Y24_0_10_27")
        val go2NdSmokingClass: String,
        @SerializedName("Y24_0_10_28")
        val go2NdSeatMapInfo: List<Go2NdSeatMapInfo>?,
        @SerializedName("Y24_0_10_29")
        val go3RdDepStCode: String,
        @SerializedName("Y24_0_10_30")
        val go3RdArvStCode: String,
        @SerializedName("Y24_0_10_31")
        val go3RdTrainCode: String,
        @SerializedName("Y24_0_10_32")
        val go3RdTrainNum: Int?,
        @SerializedName("Y24_0_10_33")
        val go3RdRailstarFlg: Int?,
        @SerializedName("Y24_0_10_34")
        val go3RdDepTime: String,
        @SerializedName("Y24_0_10_35")
        val go3RdArvTime: String,
        @SerializedName("Y24_0_10_44")
        val go3rdFormationToday: Int?,
        @SerializedName("Y24_0_10_36")
        val go3RdFormation: Int?,
        @SerializedName("Y24_0_10_37")
        val go3RdEquipmentClass: Int?,
        @SerializedName("Y24_0_10_38")
        val go3RdEquipmentCode: String,
        @SerializedName("Y24_0_10_39")
        val go3RdEquipType: String?,
        @SerializedName("Y24_0_10_40")
        val go3RdSmokingClass: String,
        @SerializedName("Y24_0_10_41")
        val go3RdSeatMapInfo: List<Go3RdSeatMapInfo>?,
        @SerializedName("Y24_0_10_45")
        val seatDecisionDate: String,
    )

    /**
     * One element of the first leg's seat map list at Y24_0_10_15; its keys append _0 and _1 to
     * that parent key.
     */
    data class Go1StSeatMapInfo(
        @SerializedName("Y24_0_10_15_0")
        val go1StSeatForm: Int?,
        @SerializedName("Y24_0_10_15_1")
        val go1StCarNo: Int
    )

    /**
     * Has the same shape as Go1StSeatMapInfo but is keyed under Y24_0_10_28, because Gson reads
     * the element type from the List parameter of go2NdSeatMapInfo.
     */
    data class Go2NdSeatMapInfo(
        @SerializedName("Y24_0_10_28_0")
        val go2NdSeatForm: Int?,
        @SerializedName("Y24_0_10_28_1")
        val go2NdCarNo: Int
    )

    /**
     * Third-leg counterpart, keyed under Y24_0_10_41.
     */
    data class Go3RdSeatMapInfo(
        @SerializedName("Y24_0_10_41_0")
        val go3RdSeatForm: Int?,
        @SerializedName("Y24_0_10_41_1")
        val go3RdCarNo: Int
    )

    /**
     * Pairs the state before and after the change under suffixes _0 and _1 of Y24_0_13. Both sides
     * use the same nine slots 0–8, so slot k names the same item on each side.
     */
    data class KosatsuCancelConfirmInfo(
        @SerializedName("Y24_0_13_0")
        val changeBeforeInfo: ChangeBeforeInfo,
        @SerializedName("Y24_0_13_1")
        val changeAfterInfo: ChangeAfterInfo
    ) {
        // afterSumFare arrives as its own value, and nothing here derives it from the counts and
        // unit fares.
        data class ChangeAfterInfo(
            @SerializedName("Y24_0_13_1_0")
            val afterAdultCnt: Int,
            @SerializedName("Y24_0_13_1_1")
            val afterChildCnt: Int,
            @SerializedName("Y24_0_13_1_2")
            val afterAdultFare: Int,
            @SerializedName("Y24_0_13_1_3")
            val afterChildFare: Int,
            @SerializedName("Y24_0_13_1_4")
            val afterSumFare: Int,
            @SerializedName("Y24_0_13_1_5")
            val afterUsePoint: Int?,
            @SerializedName("Y24_0_13_1_6")
            val afterCreditCardDispFlg: Int?,
            @SerializedName("Y24_0_13_1_7")
            val afterCreditCardBrandName: String,
            @SerializedName("Y24_0_13_1_8")
            val afterCreditCardNumber: String
        )

        // Mirrors ChangeAfterInfo slot for slot with the before prefix, which keeps the two sides
        // comparable field by field.
        data class ChangeBeforeInfo(
            @SerializedName("Y24_0_13_0_0")
            val beforeAdultCnt: Int,
            @SerializedName("Y24_0_13_0_1")
            val beforeChildCnt: Int,
            @SerializedName("Y24_0_13_0_2")
            val beforeAdultFare: Int,
            @SerializedName("Y24_0_13_0_3")
            val beforeChildFare: Int,
            @SerializedName("Y24_0_13_0_4")
            val beforeSumFare: Int,
            @SerializedName("Y24_0_13_0_5")
            val beforeUsePoint: Int?,
            @SerializedName("Y24_0_13_0_6")
            val beforeCreditCardDispFlg: Int?,
            @SerializedName("Y24_0_13_0_7")
            val beforeCreditCardBrandName: String,
            @SerializedName("Y24_0_13_0_8")
            val beforeCreditCardNumber: String
        )
    }

    /**
     * One entry of kosatsuInfoList, despite the List in its name. Its three seat codes line up
     * with the go1St, go2Nd and go3Rd legs in CourseInfo.
     */
    data class KosatsuInfoList(
        @SerializedName("Y24_0_12_0")
        val userType: Int,
        @SerializedName("Y24_0_12_1")
        val highlightFlg: Int,
        @SerializedName("Y24_0_12_2")
        val go1StSeatCode: String,
        @SerializedName("Y24_0_12_3")
        val go2NdSeatCode: String,
        @SerializedName("Y24_0_12_4")
        val go3RdSeatCode: String
    )
}
