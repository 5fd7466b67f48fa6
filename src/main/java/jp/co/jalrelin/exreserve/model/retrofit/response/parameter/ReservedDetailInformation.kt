/*
 * Describes the JSON body of a reserved-booking detail response so that Gson can build it by
 * reflection. Gson matches each property to its coded key through @SerializedName, not by
 * constructor position, which is why keys such as Y10_0_1_0_23 can sit out of numeric order. The
 * root holds display flags and a list of WayInfo, and each WayInfo holds one SearchConditionList,
 * a list of ReservedInfoList and an optional list of KosatsuInfoList. Each ReservedInfoList
 * carries up to three legs as parallel 1st, 2nd and 3rd field groups, and its getter properties
 * turn each leg's raw delay code into a DelayTrainFlag. Count fields such as reservedInfoNum and
 * kosatsuInfoCnt are separate values that nothing here checks against the list sizes. Because Gson
 * fills fields reflectively, a key missing from the JSON can leave even a non-null Kotlin property
 * holding null.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag

/**
 * ReservedDetailInformation
 * 予約済み詳細情報
 */
class ReservedDetailInformation(
    @SerializedName("Y10_0_0")
    val wayFlg: Int,
    @SerializedName("Y10_0_1")
    val wayInfo: List<WayInfo>,
    @SerializedName("Y10_0_2")
    val repayDisplayFlg1: Int?,
    @SerializedName("Y10_0_3")
    val changeDisplayFlg1: Int,
    @SerializedName("Y10_0_4")
    val repayDisplayFlg2: Int?,
    @SerializedName("Y10_0_5")
    val changeDisplayFlg2: Int?,
    @SerializedName("Y10_0_6")
    val repayDisplayFlg3: Int?,
    @SerializedName("Y10_0_7")
    val changeDisplayFlg3: Int?,
    @SerializedName("Y10_0_19")
    val portalLinkDispFlg: Int,
    @SerializedName("Y10_0_20")
    val portalLink: String,
    @SerializedName("Y10_0_21")
    val maasLinkDispFlg: Int,
    @SerializedName("Y10_0_22")
    val agtMypageLinkDispFlg: Int,
    @SerializedName("Y10_0_12")
    val rideIcBtnDispFlg: Int,
    @SerializedName("Y10_0_17")
    val backRideIcBtnDispFlg: Int?,
    @SerializedName("Y10_0_13")
    val rideQrCodeBtnDispFlg: Int,
    @SerializedName("Y10_0_14")
    val kosatsuCancelBtnDispFlg: Int,
    @SerializedName("Y10_0_15")
    val recordTime: String,
    @SerializedName("Y10_0_16")
    val delayMessage: String
) {
    // Y10_0_1
    class WayInfo(
        @SerializedName("Y10_0_1_0")
        val searchConditionList: SearchConditionList,
        @SerializedName("Y10_0_1_1")
        val reservedInfoNum: Int,
        @SerializedName("Y10_0_1_2")
        val reservedInfoList: List<ReservedInfoList>,
        @SerializedName("Y10_0_1_3")
        val kosatsuInfoCnt: Int,
        @SerializedName("Y10_0_1_4")
        val kosatsuInfoList: List<KosatsuInfoList>?,
        @SerializedName("Y10_0_1_5")
        val specialDiscountTransferChangeFlg: Int,
        @SerializedName("Y10_0_1_6")
        val delayFlg: Int
    ) {
        // Y10_0_1_0
        class SearchConditionList(
            @SerializedName("Y10_0_1_0_0")
            val reservedListNum: Int,
            @SerializedName("Y10_0_1_0_1")
            val reservedNum: String,
            @SerializedName("Y10_0_1_0_2")
            val issueFlg: String,
            @SerializedName("Y10_0_1_0_23")
            val reservedPeriod: Int,
            @SerializedName("Y10_0_1_0_3")
            val depDate: String,
            @SerializedName("Y10_0_1_0_4")
            val goDepTime1: String,
            @SerializedName("Y10_0_1_0_5")
            val goArvTime1: String,
            @SerializedName("Y10_0_1_0_6")
            val depStCode: String,
            @SerializedName("Y10_0_1_0_7")
            val arvStCode: String,
            @SerializedName("Y10_0_1_0_8")
            val originalTicketGoAdultCnt: Int,
            @SerializedName("Y10_0_1_0_9")
            val originalTicketGoChildCnt: Int,
            @SerializedName("Y10_0_1_0_10")
            val originalTicketTypeNameDisp: String,
            @SerializedName("Y10_0_1_0_11")
            val originalTicketCd: String,
            @SerializedName("Y10_0_1_0_12")
            val originalTicketReservedPurchaseDate: String,
            @SerializedName("Y10_0_1_0_13")
            val originalTicketUnitPriceAdult: Int?,
            @SerializedName("Y10_0_1_0_14")
            val originalTicketUnitPriceChild: Int?,
            @SerializedName("Y10_0_1_0_15")
            val originalTicketSubtotal: Int?,
            @SerializedName("Y10_0_1_0_21")
            val travelFlg: Int,
            @SerializedName("Y10_0_1_0_16")
            val businessTripNoDisplayFlg: Int?,
            @SerializedName("Y10_0_1_0_17")
            val businessTripNo: String,
            @SerializedName("Y10_0_1_0_18")
            val originalTicketIc: Int?,
            @SerializedName("Y10_0_1_0_19")
            val creditCorp: String,
            @SerializedName("Y10_0_1_0_20")
            val creditCardNum: String
        )

        // Y10_0_1_2
        class ReservedInfoList(
            @SerializedName("Y10_0_1_2_0")
            val reservedInfoFlg: Int,
            @SerializedName("Y10_0_1_2_1")
            val ticketName: String,
            @SerializedName("Y10_0_1_2_2")
            val ticketCd: String,
            @SerializedName("Y10_0_1_2_3")
            val trainNum: Int,
            @SerializedName("Y10_0_1_2_4")
            val go1stDepStCode: String,
            @SerializedName("Y10_0_1_2_5")
            val go1stArvStCode: String,
            @SerializedName("Y10_0_1_2_6")
            val go1stTrainCode: String,
            @SerializedName("Y10_0_1_2_7")
            val go1stTrainNum: Int?,
            @SerializedName("Y10_0_1_2_8")
            val go1stRailstarFlg: Int,
            @SerializedName("Y10_0_1_2_9")
            val go1stDepTime: String,
            @SerializedName("Y10_0_1_2_10")
            val go1stArvTime: String,
            @SerializedName("Y10_0_1_2_56")
            val depAttentionDispFlg1: Int?,
            @SerializedName("Y10_0_1_2_57")
            val arvAttentionDispFlg1: Int?,
            @SerializedName("Y10_0_1_2_58")
            val departedFlg1: Int?,
            @SerializedName("Y10_0_1_2_59")
            val suspendedFlg1: Int?,
            @SerializedName("Y10_0_1_2_79")
            val suspendList1: List<SuspendedTrainSection>,
            @SerializedName("Y10_0_1_2_60")
            val go1stDelayFlg: Int?,
            @SerializedName("Y10_0_1_2_50")
            val go1stPredictionDepTime: String,
            @SerializedName("Y10_0_1_2_51")
            val go1stPredictionArvTime: String,
            @SerializedName("Y10_0_1_2_61")
            val go1stUndecideDepTime: String,
            @SerializedName("Y10_0_1_2_75")
            val go1stFormationToday: Int?,
            @SerializedName("Y10_0_1_2_11")
            val go1stFormation: Int?,
            @SerializedName("Y10_0_1_2_12")
            val go1stEquipmentClass: Int?,
            @SerializedName("Y10_0_1_2_13")
            val go1stGradeDownFlg: Int,
            @SerializedName("Y10_0_1_2_14")
            val go1stEquipmentClassCode: String,
            @SerializedName("Y10_0_1_2_15")
            val go1stEquipType: String?,
            @SerializedName("Y10_0_1_2_85")
            val go1stFormationEquipmentList: List<Go1stFormationEquipmentList>,
            @SerializedName("Y10_0_1_2_16")
            val go1stSmokingClass: String,
            @SerializedName("Y10_0_1_2_17")
            val go1stSeatNumCount: Int?,
            @SerializedName("Y10_0_1_2_18")
            val go1stSeatNumList: List<GoSeatNumList>?,
            @SerializedName("Y10_0_1_2_19")
            val go2ndDepStCode: String,
            @SerializedName("Y10_0_1_2_20")
            val go2ndArvStCode: String,
            @SerializedName("Y10_0_1_2_21")
            val go2ndTrainCode: String,
            @SerializedName("Y10_0_1_2_22")
            val go2ndTrainNum: Int?,
            @SerializedName("Y10_0_1_2_23")
            val go2ndRailstarFlg: Int?,
            @SerializedName("Y10_0_1_2_24")
            val go2ndDepTime: String,
            @SerializedName("Y10_0_1_2_25")
            val go2ndArvTime: String,
            @SerializedName("Y10_0_1_2_62")
            val depAttentionDispFlg2: Int?,
            @SerializedName("Y10_0_1_2_63")
            val arvAttentionDispFlg2: Int?,
            @SerializedName("Y10_0_1_2_64")
            val departedFlg2: Int?,
            @SerializedName("Y10_0_1_2_65")
            val suspendedFlg2: Int?,
            @SerializedName("Y10_0_1_2_80")
            val suspendList2: List<SuspendedTrainSection>,
            @SerializedName("Y10_0_1_2_66")
            val go2ndDelayFlg: Int?,
            @SerializedName("Y10_0_1_2_52")
            val go2ndPredictionDepTime: String,
            @SerializedName("Y10_0_1_2_53")
            val go2ndPredictionArvTime: String,
            @SerializedName("Y10_0_1_2_67")
            val go2ndUndecideDepTime: String,
            @SerializedName("Y10_0_1_2_76")
            val go2ndFormationToday: Int?,
            @SerializedName("Y10_0_1_2_26")
            val go2ndFormation: Int?,
            @SerializedName("Y10_0_1_2_27")
            val go2ndEquipmentClass: Int?,
            @SerializedName("Y10_0_1_2_28")
            val go2ndGradeDownFlg: Int?,
            @SerializedName("Y10_0_1_2_29")
            val go2ndEquipmentClassCode: String,
            @SerializedName("Y10_0_1_2_30")
            val go2ndEquipType: String?,
            @SerializedName("Y10_0_1_2_86")
            val go2ndFormationEquipmentList: List<Go2ndFormationEquipmentList>,
            @SerializedName("Y10_0_1_2_31")
            val go2ndSmokingClass: String,
            @SerializedName("Y10_0_1_2_32")
            val go2ndSeatNumCount: Int?,
            @SerializedName("Y10_0_1_2_33")
            val go2ndSeatNumList: List<GoSeatNumList>?,
            @SerializedName("Y10_0_1_2_34")
            val go3rdDepStCode: String,
            @SerializedName("Y10_0_1_2_35")
            val go3rdArvStCode: String,
            @SerializedName("Y10_0_1_2_36")
            val go3rdTrainCode: String,
            @SerializedName("Y10_0_1_2_37")
            val go3rdTrainNum: Int?,
            @SerializedName("Y10_0_1_2_38")
            val go3rdRailstarFlg: Int?,
            @SerializedName("Y10_0_1_2_39")
            val go3rdDepTime: String,
            @SerializedName("Y10_0_1_2_40")
            val go3rdArvTime: String,
            @SerializedName("Y10_0_1_2_68")
            val depAttentionDispFlg3: Int?,
            @SerializedName("Y10_0_1_2_69")
            val arvAttentionDispFlg3: Int?,
            @SerializedName("Y10_0_1_2_70")
            val departedFlg3: Int?,
            @SerializedName("Y10_0_1_2_81")
            val suspendList3: List<SuspendedTrainSection>,
            @SerializedName("Y10_0_1_2_71")
            val suspendedFlg3: Int?,
            @SerializedName("Y10_0_1_2_72")
            val go3rdDelayFlg: Int?,
            @SerializedName("Y10_0_1_2_54")
            val go3rdPredictionDepTime: String,
            @SerializedName("Y10_0_1_2_55")
            val go3rdPredictionArvTime: String,
            @SerializedName("Y10_0_1_2_73")
            val go3rdUndecideDepTime: String,
            @SerializedName("Y10_0_1_2_77")
            val go3rdFormationToday: Int?,
            @SerializedName("Y10_0_1_2_41")
            val go3rdFormation: Int?,
            @SerializedName("Y10_0_1_2_42")
            val go3rdEquipmentClass: Int?,
            @SerializedName("Y10_0_1_2_87")
            val go3rdFormationEquipmentList: List<Go3rdFormationEquipmentList>,
            @SerializedName("Y10_0_1_2_43")
            val go3ndGradeDownFlg: Int?,
            @SerializedName("Y10_0_1_2_44")
            val go3rdEquipmentClassCode: String,
            @SerializedName("Y10_0_1_2_45")
            val go3rdEquipType: String?,
            @SerializedName("Y10_0_1_2_46")
            val go3rdSmokingClass: String,
            @SerializedName("Y10_0_1_2_47")
            val go3rdSeatNumCount: Int?,
            @SerializedName("Y10_0_1_2_48")
            val go3rdSeatNumList: List<GoSeatNumList>?,
            @SerializedName("Y10_0_1_2_74")
            val transferGuideMessage: String,
            @SerializedName("Y10_0_1_2_78")
            val seatDecisionDate: String,
            @SerializedName("Y10_0_1_2_82")
            val informationMessage: String,
            @SerializedName("Y10_0_1_2_83")
            val rideIcGuideMessage: String,
            @SerializedName("Y10_0_1_2_84")
            val reservationGuideMessage: String,
            @SerializedName("Y10_0_1_2_88")
            val noCommissionGuideMessage: String
        ) {
            // Wraps one element of the first leg's Y10_0_1_2_85 array, where each element is an
            // object whose only mapped key is Y10_0_1_2_85_0, read as a nullable string. The seat
            // lists share one class through alternate names, but each leg's equipment array has
            // its own class tied to its own inner key.
            class Go1stFormationEquipmentList(
                @SerializedName("Y10_0_1_2_85_0")
                val go1stFormationEquipment: String?
            )

            // Element of the second leg's Y10_0_1_2_86 array, with the same shape as the first-leg
            // wrapper. Gson fills go2ndFormationEquipment only from key Y10_0_1_2_86_0, so an
            // element that uses another leg's key ends up with a null value.
            class Go2ndFormationEquipmentList(
                @SerializedName("Y10_0_1_2_86_0")
                val go2ndFormationEquipment: String?
            )

            // Element of the third leg's Y10_0_1_2_87 array, keyed by Y10_0_1_2_87_0. An empty
            // JSON object here yields an instance whose go3rdFormationEquipment is null, which the
            // nullable type allows.
            class Go3rdFormationEquipmentList(
                @SerializedName("Y10_0_1_2_87_0")
                val go3rdFormationEquipment: String?
            )

            // One seat entry shared by go1stSeatNumList, go2ndSeatNumList and go3rdSeatNumList.
            // When reading, Gson accepts the primary name goSeatNum or any of the three
            // leg-specific alternates, so a value under Y10_0_1_2_33_0 inside the second leg's
            // list fills goSeatNum. If an object carries more than one matching key, the last one
            // read wins. When writing, Gson emits only the primary name goSeatNum, not the leg
            // key.
            class GoSeatNumList(
                @SerializedName(
                    value = "goSeatNum",
                    alternate = [
                        "Y10_0_1_2_48_0",
                        "Y10_0_1_2_18_0",
                        "Y10_0_1_2_33_0"
                    ]
                )
                val goSeatNum: String
            )

            /**
             * @property suspendDepSt : 運転見合わせ区間出発駅コード
             * @property suspendArvSt : 運転見合わせ区間到着駅コード
             */
            class SuspendedTrainSection(
                @SerializedName(
                    value = "suspendDepSt",
                    alternate = [
                        "Y10_0_1_2_79_0",
                        "Y10_0_1_2_80_0",
                        "Y10_0_1_2_81_0"
                    ]
                )
                val suspendDepSt: String,
                @SerializedName(
                    value = "suspendArvSt",
                    alternate = [
                        "Y10_0_1_2_79_1",
                        "Y10_0_1_2_80_1",
                        "Y10_0_1_2_81_1"
                    ]
                )
                val suspendArvSt: String
            )

            // A missing or zero delay flag is treated as code 1
            val go1stDelayFlg2: DelayTrainFlag
                get() = DelayTrainFlag.fromCode(
                    when {
                        // Null and 0 both collapse to code 1, so a leg with no Y10_0_1_2_60 key,
                        // or with value 0, gives DelayTrainFlag.fromCode(1), while 2 passes
                        // through as fromCode(2). The else branch gets a smart cast to Int because
                        // the property is a val with no custom getter. The mapping is recomputed
                        // on every read. This property has no backing field, so Gson neither reads
                        // nor writes it.
                        go1stDelayFlg == null || go1stDelayFlg == 0 -> 1
                        else -> go1stDelayFlg
                    }
                )

            // Second-leg counterpart of go1stDelayFlg2, reading go2ndDelayFlg (key Y10_0_1_2_66)
            // with the same fallback. When that key is absent from the JSON, this still returns
            // fromCode(1) rather than passing null along.
            val go2ndDelayFlg2: DelayTrainFlag
                get() = DelayTrainFlag.fromCode(
                    when {
                        // Worked cases before the fromCode lookup: go2ndDelayFlg null gives 1,
                        // go2ndDelayFlg 0 gives 1, and go2ndDelayFlg 3 gives 3.
                        go2ndDelayFlg == null || go2ndDelayFlg == 0 -> 1
                        else -> go2ndDelayFlg
                    }
                )

            // Third-leg counterpart, reading go3rdDelayFlg (key Y10_0_1_2_72). Its raw field sits
            // after suspendList3 and suspendedFlg3 in the constructor, which does not matter to
            // Gson because it matches by key.
            val go3rdDelayFlg2: DelayTrainFlag
                get() = DelayTrainFlag.fromCode(
                    when {
                        // Same rule as the first two legs: only values other than null and 0 reach
                        // fromCode unchanged. As a result, none of the three getters ever passes
                        // code 0 to DelayTrainFlag.fromCode.
                        go3rdDelayFlg == null || go3rdDelayFlg == 0 -> 1
                        else -> go3rdDelayFlg
                    }
                )
        }

        /**
         * One entry of WayInfo.kosatsuInfoList (key Y10_0_1_4). Its keys start at Y10_0_1_4_1, so
         * a Y10_0_1_4_0 key in the JSON is skipped, because Gson ignores keys with no matching
         * field. The enclosing list is nullable and kosatsuInfoCnt is read separately, so the
         * count alone does not tell callers whether the list is present.
         */
        class KosatsuInfoList(
            @SerializedName("Y10_0_1_4_1")
            val kosatsuIssueFlg: String,
            @SerializedName("Y10_0_1_4_2")
            val seatCode: String?,
            @SerializedName("Y10_0_1_4_3")
            val iDi: String
        )
    }
}
