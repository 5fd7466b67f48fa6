/*
 * Holds the parsed form of a response listing the choices for a search input screen: departure
 * dates, time and train conditions, departure, arrival and joint stations, passenger counts, and
 * many display and check flags. Gson fills the outer class and every nested class by reflection,
 * matching each property to its coded JSON key. Each nested key extends its parent's key, so the
 * entries of Y01_0_2 are Y01_0_2_0 to Y01_0_2_5. Most choice lists come with a separate count
 * field and mark the current choice with a per-entry selected flag, and nothing here checks that a
 * count matches its list's size.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * Only the properties typed with ? are declared as possibly missing. Gson sets fields reflectively
 * rather than through this constructor, so Kotlin's non-null types are not checked when the JSON
 * is parsed. Flags are plain Ints, not Booleans, so readers compare them against the server's
 * values themselves.
 */
class InputCondition(
    @SerializedName("Y01_0_0")
    val depDateNum: Int,
    @SerializedName("Y01_0_1")
    val depDateList: List<DepDateList>,
    @SerializedName("Y01_0_42")
    val defaultDepDate: String,
    @SerializedName("Y01_0_30")
    val firstDepDate: String,
    @SerializedName("Y01_0_31")
    val lastDepDate: String,
    @SerializedName("Y01_0_32")
    val blackoutDateNum: Int,
    @SerializedName("Y01_0_33")
    val blackoutDateList: List<BlackoutDateList>,
    @SerializedName("Y01_0_38")
    val holidayList: List<Holiday>,
    @SerializedName("Y01_0_34")
    val midReservationStartDate: String,
    @SerializedName("Y01_0_35")
    val longReservationStartDate: String,
    @SerializedName("Y01_0_2")
    val depTimeConditionList: DepTimeConditionList?,
    @SerializedName("Y01_0_3")
    val trainConditionList: TrainConditionList?,
    @SerializedName("Y01_0_4")
    val depStNum: Int,
    @SerializedName("Y01_0_5")
    val depStList: List<DepStList>,
    @SerializedName("Y01_0_6")
    val arvStNum: Int,
    @SerializedName("Y01_0_7")
    val arvStList: List<ArvStList>,
    @SerializedName("Y01_0_44")
    val jointSt1List: List<TransitStList>?,
    @SerializedName("Y01_0_45")
    val jointSt2List: List<TransitStList>?,
    @SerializedName("Y01_0_8")
    val adultCntNum: Int,
    @SerializedName("Y01_0_9")
    val adultCntList: List<AdultCntList>,
    @SerializedName("Y01_0_10")
    val childCntNum: Int,
    @SerializedName("Y01_0_11")
    val childCntList: List<ChildCntList>,
    @SerializedName("Y01_0_12")
    val smokingClassDisplayFlg: Int,
    @SerializedName("Y01_0_13")
    val smokingClassDisplayNum: Int,
    @SerializedName("Y01_0_14")
    val smokingClassDisplayList: List<SmokingClassDisplayList>,
    //早特
    @SerializedName("Y01_0_16")
    val etokuCheckDisplayFlg: Int,
    @SerializedName("Y01_0_17")
    val etokuCheck: Int?,
    @SerializedName("Y01_0_40")
    val travelFlg: Int?,
    //出張番号
    @SerializedName("Y01_0_18")
    val businessTripNoDisplayFlg: Int?,
    @SerializedName("Y01_0_19")
    val businessTripNo: String?,
    //経由なし
    @SerializedName("Y01_0_43")
    val noTransitCheckDspFlg: Int,
    @SerializedName("Y01_0_22")
    val noTransitCheck: Int,
    @SerializedName("Y01_0_41")
    val kodamaTsubameFreeDspFlg: Int,
    @SerializedName("Y01_0_23")
    val kodamaTubameFreeFlg: Int,
    @SerializedName("Y01_0_24")
    val useLocalNoGreenFlg: Int,
    //列車備品
    @SerializedName("Y01_0_25")
    val equipmentDisplayFlg: Int,
    @SerializedName("Y01_0_26")
    val equipmentDisplayNum: Int,
    @SerializedName("Y01_0_27")
    val equipmentDisplayList: List<EquipmentDisplayList>,
    //往復
    @SerializedName("Y01_0_28")
    val roundTripCheckDisplayFlg: Int,
    @SerializedName("Y01_0_29")
    val roundTripCheck: Int,
    @SerializedName("Y01_0_36")
    val suspentionDispFlg: Int,
    @SerializedName("Y01_0_37")
    val suspentionUrl: String,
    //キャンセルボタン
    @SerializedName("Y01_0_39")
    val cancelBtnDisplayFlg: Int
) {
    // There is one entry per offered departure date. depDate is kept as the raw string from the
    // response, and the display, holiday and selected flags are separate Ints for each date.
    class DepDateList(
        @SerializedName("Y01_0_1_0")
        val depDateDisplayFlg: Int,
        @SerializedName("Y01_0_1_1")
        val depDateHolidayFlg: Int,
        @SerializedName("Y01_0_1_2")
        val depDate: String,
        @SerializedName("Y01_0_1_3")
        val depDateSelectedFlg: Int
    )

    // The whole block may be null at Y01_0_2. When it is present, it pairs a count with each of
    // three lists: hours, minutes and depArv choices.
    class DepTimeConditionList(
        @SerializedName("Y01_0_2_0")
        val depTimeNum: Int,
        @SerializedName("Y01_0_2_1")
        val depTimeList: List<DepTimeList>,
        @SerializedName("Y01_0_2_2")
        val depMinuteNum: Int,
        @SerializedName("Y01_0_2_3")
        val depMinuteList: List<DepMinuteList>,
        @SerializedName("Y01_0_2_4")
        val depArvNum: Int,
        @SerializedName("Y01_0_2_5")
        val depArvList: List<DepArvList>
    ) {
        /**
         * Holds an hour choice as a string, together with its selected flag.
         */
        class DepTimeList(
            @SerializedName("Y01_0_2_1_0")
            val depTime: String,
            @SerializedName("Y01_0_2_1_1")
            val depTimeSelectedFlg: Int
        )

        /**
         * Holds a minute choice as a string, together with its selected flag.
         */
        class DepMinuteList(
            @SerializedName("Y01_0_2_3_0")
            val depMinute: String,
            @SerializedName("Y01_0_2_3_1")
            val depMinuteSelectedFlg: Int
        )

        /**
         * Holds an Int depArv value with its own selected flag.
         */
        class DepArvList(
            @SerializedName("Y01_0_2_5_0")
            val depArvFlg: Int,
            @SerializedName("Y01_0_2_5_1")
            val depArvSelectedFlg: Int
        )
    }

    // Holds three parallel slots, each made of a count, a code list and a goTrainNo string. Only
    // the first slot's list is typed non-null, while the second and third lists may be null even
    // when their counts are present.
    class TrainConditionList(
        @SerializedName("Y01_0_3_0")
        val trainCode1Num: Int,
        @SerializedName("Y01_0_3_1")
        val trainCode1List: List<TrainCode1List>,
        @SerializedName("Y01_0_3_2")
        val goTrainNo1: String,
        @SerializedName("Y01_0_3_3")
        val trainCode2Num: Int,
        @SerializedName("Y01_0_3_4")
        val trainCode2List: List<TrainCode2List>?,
        @SerializedName("Y01_0_3_5")
        val goTrainNo2: String,
        @SerializedName("Y01_0_3_6")
        val trainCode3Num: Int,
        @SerializedName("Y01_0_3_7")
        val trainCode3List: List<TrainCode3List>?,
        @SerializedName("Y01_0_3_8")
        val goTrainNo3: String
    ) {
        /**
         * Each entry in the first slot holds a train code string and its selected flag.
         */
        class TrainCode1List(
            @SerializedName("Y01_0_3_1_0")
            val trainCode1: String,
            @SerializedName("Y01_0_3_1_1")
            val trainCode1SelectedFlg: Int
        )

        /**
         * The second slot uses the same shape as the first, under the Y01_0_3_4 keys.
         */
        class TrainCode2List(
            @SerializedName("Y01_0_3_4_0")
            val trainCode2: String,
            @SerializedName("Y01_0_3_4_1")
            val trainCode2SelectedFlg: Int
        )

        /**
         * The third slot uses the same shape as the first, under the Y01_0_3_7 keys.
         */
        class TrainCode3List(
            @SerializedName("Y01_0_3_7_0")
            val trainCode3: String,
            @SerializedName("Y01_0_3_7_1")
            val trainCode3SelectedFlg: Int
        )
    }

    // Holds a departure station code string and an Int selected marker for that station.
    class DepStList(
        @SerializedName("Y01_0_5_0")
        val depStCodelist: String,
        @SerializedName("Y01_0_5_1")
        val depStSelected: Int
    )

    // Holds an arrival station code string and an Int selected marker, in the same shape as
    // DepStList.
    class ArvStList(
        @SerializedName("Y01_0_7_0")
        val arvStCodelist: String,
        @SerializedName("Y01_0_7_1")
        val arvStSelected: Int
    )

    // The adult count is an Int value here, not a string, and is paired with its selected marker.
    class AdultCntList(
        @SerializedName("Y01_0_9_0")
        val adultCnt: Int,
        @SerializedName("Y01_0_9_1")
        val adultCntSelected: Int
    )

    // The child count is an Int, in the same shape as AdultCntList.
    class ChildCntList(
        @SerializedName("Y01_0_11_0")
        val childCnt: Int,
        @SerializedName("Y01_0_11_1")
        val childCntSelected: Int
    )

    // Unlike the station codes, the smoking class code is an Int.
    class SmokingClassDisplayList(
        @SerializedName("Y01_0_14_0")
        val smokingClassCodelist: Int,
        @SerializedName("Y01_0_14_1")
        val smokingClassSelected: Int
    )

    // This class wraps a single field because each array element in the JSON is an object with one
    // key.
    class BlackoutDateList(@SerializedName("Y01_0_33_0") val blackoutDate: String)

    // This class wraps a single code string in the same way BlackoutDateList does.
    class Holiday(@SerializedName("Y01_0_38_0") val holidayCode: String)

    // Both jointSt1List and jointSt2List use this class. The alternate names let Gson read the
    // Y01_0_44_x keys, the Y01_0_45_x keys or the plain names into the same fields. When
    // serializing, Gson writes the plain value names. If one object carries more than one accepted
    // name for a field, Gson keeps the last one it reads.
    class TransitStList(
        @SerializedName(value = "jointStCode", alternate = ["Y01_0_44_0", "Y01_0_45_0"])
        val jointStCode: String,
        @SerializedName(value = "jointStSelected", alternate = ["Y01_0_44_1", "Y01_0_45_1"])
        val jointStSelected: Int
    )

    // Holds an equipment code string with its selected marker, under the Y01_0_27 keys.
    class EquipmentDisplayList(
        @SerializedName("Y01_0_27_0")
        val equipmentCodelist: String,
        @SerializedName("Y01_0_27_1")
        val equipmentSelected: Int
    )
}
