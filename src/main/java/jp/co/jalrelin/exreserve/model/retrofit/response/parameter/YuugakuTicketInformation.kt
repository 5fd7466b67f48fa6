/*
 * Holds the parsed JSON of a response in three levels: the outer object, a list of per-application
 * entries, and per-leg lists of suspended sections. Each level is a plain class whose properties
 * Gson fills by the key named in @SerializedName, not by the property name. Keys nest by prefix:
 * Y06_0_1 on the outer class names the array whose elements carry Y06_0_1_n, and Y06_0_1_62 names
 * an array whose elements carry Y06_0_1_62_0 and _1. The classes hold no logic and no shared
 * state, so data only moves from Gson into read-only vals that callers then read. Because Gson
 * matches by key, the order in which properties are declared has no effect on parsing.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 切符情報取得
 */
class YuugakuTicketInformation(
        /**切符状況フラグ */
        @SerializedName("Y06_0_0")
        val comReservedNoS: Int,

        /**切符状況リスト */
        @SerializedName("Y06_0_1")
        val reservedInfoList: List<ReservedInfoList>?,

        /**DB保存参考時刻 */
        @SerializedName("Y06_0_2")
        val recordTime: String,

        /**列車遅延案内（バナー）メッセージ */
        @SerializedName("Y06_0_3")
        val delayMessage: String
) {

    /**
     * One element of reservedInfoList, with up to three legs of the outbound trip laid out as
     * parallel blocks whose names end in 1, 2 and 3 or use go1st, go2nd and go3rd. Key numbers do
     * not follow declaration order: leg 1 takes Y06_0_1_10 to _16, leg 2 takes _17 to _22 plus
     * _30, leg 3 takes _23 to _28 plus _31, and the later flags sit at _40 to _57, so a new field
     * needs an unused key rather than the next one in sequence. Gson builds this class without
     * running its constructor, so a missing key leaves a String or List property null despite its
     * non-null type, an Int property 0, and an Int? property null.
     */
    class ReservedInfoList(
            /** 申込番号S */
            @SerializedName("Y06_0_1_0")
            val reservedNoS: String,

            /** 利用日状況文字列（購入・当日）（往路） */
            @SerializedName("Y06_0_1_1")
            val icStatusS: String,

            /** 利用日まで日数（購入） */
            @SerializedName("Y06_0_1_61")
            val reservedPeriod: Int,

            /** ロックフラグ */
            @SerializedName("Y06_0_1_2")
            val lockFlag: String,

            /** 申込番号S */
            @SerializedName("Y06_0_1_3")
            val pairedReservedNoS: String,

            /** 乗車日文字列 */
            @SerializedName("Y06_0_1_4")
            val goDateS: String,

            /** 切符種別名称表示文字列 */
            @SerializedName("Y06_0_1_5")
            val ticketTypeNameDispS: String,

            /** 券種コード */
            @SerializedName("Y06_0_1_6")
            val ticketCd: String,

            /** 最大走行距離 */
            @SerializedName("Y06_0_1_60")
            val travelFlg: Int,

            /** ICきっぷ購入フラグ */
            @SerializedName("Y06_0_1_7")
            val icTicketFlag: Int,

            /** iPhone送信結果フラグ 0:未受信,1:送信結果あり */
            @SerializedName("Y06_0_1_8")
            val sendResultFlg: Int?,

            /** 乗車列車本数 */
            @SerializedName("Y06_0_1_9")
            val goNumberOfTrain: Int,

            /** 乗車1駅S（往路） */
            @SerializedName("Y06_0_1_10")
            val goDepSt1S: String,

            /** 乗車1到着駅S（往路） */
            @SerializedName("Y06_0_1_11")
            val goArvSt1S: String,

            /** 乗車1列車種別S（往路） */
            @SerializedName("Y06_0_1_12")
            val goTrainCode1S: String,

            /** 乗車1列車番号S（往路） */
            @SerializedName("Y06_0_1_13")
            val goTrainNo1S: Int?,

            /** 乗車1_指定席区分フラグ（往路） */
            @SerializedName("Y06_0_1_14")
            val goRailstarFlg1: Int,

            /** 乗車1発車時刻S（乗車1）（往路） */
            @SerializedName("Y06_0_1_15")
            val goDepTime1S: String,

            /** 乗車1到着時刻S（乗車1）（往路） */
            @SerializedName("Y06_0_1_16")
            val goArvTime1S: String,

            /** 乗車1発着駅注意文言表示フラグ（出発）（往路） */
            @SerializedName("Y06_0_1_40")
            val depAttentionDispFlg1: Int?,

            /** 乗車1発着駅注意文言表示フラグ（到着）（往路） */
            @SerializedName("Y06_0_1_41")
            val arvAttentionDispFlg1: Int?,

            /** 乗車1発車済区間フラグ（往路） */
            @SerializedName("Y06_0_1_42")
            val departedFlg1: Int?,

            /** 乗車1不通区間フラグ（往路） */
            @SerializedName("Y06_0_1_43")
            val suspendedFlg1: Int?,

            /** 乗車1不通区間リスト（往路） */
            @SerializedName("Y06_0_1_62")
            val suspendList1: List<SuspendedTrainSection1>,

            /** 遅延フラグ（乗車1）（往路） */
            @SerializedName("Y06_0_1_44")
            val go1stDelayFlg: Int?,

            /** 予想発車時刻（乗車1）（往路） */
            @SerializedName("Y06_0_1_34")
            val go1stPredictionDepTime: String,

            /** 予想到着時刻（乗車1）（往路） */
            @SerializedName("Y06_0_1_35")
            val go1stPredictionArvTime: String,

            /** 出発時刻不定フラグ（乗車1）（往路） */
            @SerializedName("Y06_0_1_45")
            val go1stUndecideDepTime: String,

            /** 乗車2駅S（往路） */
            @SerializedName("Y06_0_1_17")
            val goDepSt2S: String,

            /** 乗車2到着駅S（往路） */
            @SerializedName("Y06_0_1_18")
            val goArvSt2S: String,

            /** 乗車2列車種別S（往路） */
            @SerializedName("Y06_0_1_19")
            val goTrainCode2S: String,

            /** 乗車2列車番号S（往路） */
            @SerializedName("Y06_0_1_20")
            val goTrainNo2S: Int?,

            /** 乗車2_指定席区分フラグ（往路） */
            @SerializedName("Y06_0_1_30")
            val goRailstarFlg2: Int?,

            /** 乗車2発車時刻S（乗車2）（往路） */
            @SerializedName("Y06_0_1_21")
            val goDepTime2S: String,

            /** 乗車2到着時刻S（乗車2）（往路） */
            @SerializedName("Y06_0_1_22")
            val goArvTime2S: String,

            /** 乗車2発着駅注意文言表示フラグ（出発）（往路） */
            @SerializedName("Y06_0_1_46")
            val depAttentionDispFlg2: Int?,

            /** 乗車2発着駅注意文言表示フラグ（到着）（往路） */
            @SerializedName("Y06_0_1_47")
            val arvAttentionDispFlg2: Int?,

            /** 乗車2発車済区間フラグ（往路） */
            @SerializedName("Y06_0_1_48")
            val departedFlg2: Int?,

            /** 乗車2不通区間フラグ（往路） */
            @SerializedName("Y06_0_1_49")
            val suspendedFlg2: Int?,

            /** 乗車2不通区間リスト（往路） */
            @SerializedName("Y06_0_1_63")
            val suspendList2: List<SuspendedTrainSection2>,

            /** 遅延フラグ（乗車2）（往路） */
            @SerializedName("Y06_0_1_50")
            val go2ndDelayFlg: Int?,

            /** 予想発車時刻（乗車2）（往路） */
            @SerializedName("Y06_0_1_36")
            val go2ndPredictionDepTime: String,

            /** 予想到着時刻（乗車2）（往路） */
            @SerializedName("Y06_0_1_37")
            val go2ndPredictionArvTime: String,

            /** 出発時刻不定フラグ（乗車2）（往路） */
            @SerializedName("Y06_0_1_51")
            val go2ndUndecideDepTime: String,

            /** 乗車3駅S（往路） */
            @SerializedName("Y06_0_1_23")
            val goDepSt3S: String,

            /** 乗車3到着駅S（往路） */
            @SerializedName("Y06_0_1_24")
            val goArvSt3S: String,

            /** 乗車3列車種別S（往路） */
            @SerializedName("Y06_0_1_25")
            val goTrainCode3S: String,

            /** 乗車3列車番号S（往路） */
            @SerializedName("Y06_0_1_26")
            val goTrainNo3S: Int?,

            /** 乗車3_指定席区分フラグ（往路） */
            @SerializedName("Y06_0_1_31")
            val goRailstarFlg3: Int?,

            /** 乗車3発車時刻S（乗車3）（往路） */
            @SerializedName("Y06_0_1_27")
            val go3rdDepTime: String,

            /** 乗車3到着時刻S（乗車3）（往路） */
            @SerializedName("Y06_0_1_28")
            val go3rdArvTime: String,

            /** 乗車3発着駅注意文言表示フラグ（出発）（往路） */
            @SerializedName("Y06_0_1_52")
            val depAttentionDispFlg3: Int?,

            /** 乗車3発着駅注意文言表示フラグ（到着）（往路） */
            @SerializedName("Y06_0_1_53")
            val arvAttentionDispFlg3: Int?,

            /** 乗車3発車済区間フラグ（往路） */
            @SerializedName("Y06_0_1_54")
            val departedFlg3: Int?,

            /** 乗車3不通区間フラグ（往路） */
            @SerializedName("Y06_0_1_55")
            val suspendedFlg3: Int?,

            /** 乗車3不通区間リスト（往路） */
            @SerializedName("Y06_0_1_64")
            val suspendList3: List<SuspendedTrainSection3>,

            /** 遅延フラグ（乗車3）（往路） */
            @SerializedName("Y06_0_1_56")
            val go3rdDelayFlg: Int?,

            /** 予想発車時刻（乗車3）（往路） */
            @SerializedName("Y06_0_1_38")
            val go3rdPredictionDepTime: String,

            /** 予想到着時刻（乗車3）（往路） */
            @SerializedName("Y06_0_1_39")
            val go3rdPredictionArvTime: String,

            /** 出発時刻不定フラグ（乗車3）（往路） */
            @SerializedName("Y06_0_1_57")
            val go3rdUndecideDepTime: String,

            /** 特例乗り継ぎ変更フラグ（往路） */
            @SerializedName("Y06_0_1_32")
            val specialDiscountTransferChangeFlg: Int,

            /** 遅延フラグ（全乗車） / トータル遅延フラグ（往路） */
            @SerializedName("Y06_0_1_33")
            val delayFlg: Int,

            /** 詳細表示フラグ（往路） */
            @SerializedName("Y06_0_1_29")
            val detailDisplayFlg: Int,

            /** 列車乗継者向け掲載文言（往路） */
            @SerializedName("Y06_0_1_58")
            val transferGuideMessage: String,

            /** ユーザID */
            @SerializedName("Y06_0_1_59")
            val userId: String?

    ) {
        // Element type of suspendList1, read from the array under Y06_0_1_62. Each element's _0
        // and _1 keys give the departure and arrival station names of one suspended stretch of leg
        // 1. For example, the element {"Y06_0_1_62_0": "A", "Y06_0_1_62_1": "B"} yields
        // suspendDepSt1 = "A" and suspendArvSt1 = "B". The list property is non-null in Kotlin,
        // yet when the JSON omits the array Gson leaves suspendList1 null, and an empty array
        // gives an empty list.
        class SuspendedTrainSection1(
                /**乗車1不通出発駅名*/
                @SerializedName("Y06_0_1_62_0")
                val suspendDepSt1: String,

                /**乗車1不通到着駅名*/
                @SerializedName("Y06_0_1_62_1")
                val suspendArvSt1: String,
        )

        // Same shape as SuspendedTrainSection1 but for leg 2, bound to suspendList2 through keys
        // prefixed Y06_0_1_63. Each section class's @SerializedName annotations fix a different
        // key prefix, which is why each of the three lists has its own element class instead of
        // sharing one.
        class SuspendedTrainSection2(
                /**乗車2不通出発駅名*/
                @SerializedName("Y06_0_1_63_0")
                val suspendDepSt2: String,

                /**乗車2不通到着駅名*/
                @SerializedName("Y06_0_1_63_1")
                val suspendArvSt2: String,
        )

        // Leg 3 counterpart, bound to suspendList3 under Y06_0_1_64 with element keys Y06_0_1_64_0
        // and _1. As a nested class declared without inner, it holds no reference to a
        // ReservedInfoList instance, so Gson can create one on its own for each array element.
        class SuspendedTrainSection3(
                /**乗車3不通出発駅名*/
                @SerializedName("Y06_0_1_64_0")
                val suspendDepSt3: String,

                /**乗車3不通到着駅名*/
                @SerializedName("Y06_0_1_64_1")
                val suspendArvSt3: String,
        )
    }
}
