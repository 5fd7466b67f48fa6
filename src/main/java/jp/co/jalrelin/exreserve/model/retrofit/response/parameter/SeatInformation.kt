/*
 * Describes the seat-selection part of a server response as a tree of Gson-bound objects. Each
 * property takes its value from the JSON key in its @SerializedName, and each nested class matches
 * a nested JSON object or array element, with child keys extending the parent's key. The classes
 * hold no logic, and seatMapInfo and most of the lists are nullable, so readers must null-check
 * them before use.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 座席情報パラメータクラス
 */
class SeatInformation(
    @SerializedName("Y03_0_0") val gradeDownGuideDisplayFlg: Int,
    @SerializedName("Y03_0_1") val gradeDownGuideText: String,
    @SerializedName("Y03_0_2") val seatMapDisplayFlg: Int,
    @SerializedName("Y03_0_3") val seatMapInfo: SeatMapInfo?,
    @SerializedName("Y03_0_4") val seatMapUrgentText: String,
    @SerializedName("Y03_0_5") val beforeTrainFlg: Int,
    @SerializedName("Y03_0_6") val nextTrainFlg: Int,
    @SerializedName("Y03_0_7") val continueFlg: Int,
    @SerializedName("Y03_0_8") val equipmentLink: String) {

    /**
     * Gson matches keys by name, so properties declared out of key order (Y03_0_3_14 to 16 ahead
     * of 9 to 13) still bind correctly. Each list arrives with its own count field, such as
     * otherCarNoListNum, and nothing here ties that count to the list's actual size.
     */
    class SeatMapInfo(
        @SerializedName("Y03_0_3_0") val carNoNum: String,
        @SerializedName("Y03_0_3_1") val directionStCode: String,
        @SerializedName("Y03_0_3_2") val upDownFlg: Int,
        @SerializedName("Y03_0_3_3") val frontEquipment1: String,
        @SerializedName("Y03_0_3_4") val frontEquipment2: String,
        @SerializedName("Y03_0_3_5") val seatInfoList: SeatInfoList?,
        @SerializedName("Y03_0_3_6") val rearEquipment1: String,
        @SerializedName("Y03_0_3_7") val rearEquipment2: String,
        @SerializedName("Y03_0_3_8") val equipMessage: String,
        @SerializedName("Y03_0_3_14") val otherEquipTypeDisplayFlg: Int,
        @SerializedName("Y03_0_3_15") val otherEquipTypeListNum: Int,
        @SerializedName("Y03_0_3_16") val otherEquipTypeList: List<OtherEquipTypeList>,
        @SerializedName("Y03_0_3_9") val otherCarNoDisplayFlg: Int,
        @SerializedName("Y03_0_3_10") val otherCarNoListNum: Int,
        @SerializedName("Y03_0_3_11") val otherCarNoList: List<OtherCarNoList>?,
        @SerializedName("Y03_0_3_12") val selectedSeatListNum: Int,
        @SerializedName("Y03_0_3_13") val selectedSeatList: List<SelectedSeatList>?)
    {

        /**
         * One element of the Y03_0_3_11 array, pairing a code with its display text and a selected
         * flag.
         */
        class OtherCarNoList(
            @SerializedName("Y03_0_3_11_0") val otherCarCode: String,
            @SerializedName("Y03_0_3_11_1") val otherCarText: String,
            @SerializedName("Y03_0_3_11_2") val otherCarSelectedFlg: Int)

        /**
         * Same code, text and selected-flag shape as OtherCarNoList, bound to elements of the
         * Y03_0_3_16 array instead.
         */
        class OtherEquipTypeList(
            @SerializedName("Y03_0_3_16_0") val otherEquipTypeCode: String,
            @SerializedName("Y03_0_3_16_1") val otherEquipText: String,
            @SerializedName("Y03_0_3_16_2") val otherEquipTypeSelectedFlg: Int)

        /**
         * One element of Y03_0_3_13, holding checked flags for positions A to E. seatNum and
         * seatEChecked are nullable, so an element may arrive without them.
         */
        class SelectedSeatList(
            @SerializedName("Y03_0_3_13_0") val seatNum: Int?,
            @SerializedName("Y03_0_3_13_1") val seatAChecked: Int,
            @SerializedName("Y03_0_3_13_2") val seatBChecked: Int,
            @SerializedName("Y03_0_3_13_3") val seatCChecked: Int,
            @SerializedName("Y03_0_3_13_4") val seatDChecked: Int,
            @SerializedName("Y03_0_3_13_5") val seatEChecked: Int?)

        /**
         * Wraps the seat rows under Y03_0_3_5. seatListNum is sent beside seatList, which may be
         * null even when that count is set.
         */
        class SeatInfoList(
            @SerializedName("Y03_0_3_5_0") val seatForm: Int?,
            @SerializedName("Y03_0_3_5_1") val seatListNum: Int,
            @SerializedName("Y03_0_3_5_2") val seatList: List<SeatList>?)
        {
            /**
             * One row of seats, with a label in seatText and a state string for each of positions
             * A to E, kept as raw strings with no parsing here.
             */
            class SeatList(
                @SerializedName("Y03_0_3_5_2_0") val seatText: String,
                @SerializedName("Y03_0_3_5_2_1") val seatAState: String,
                @SerializedName("Y03_0_3_5_2_2") val seatBState: String,
                @SerializedName("Y03_0_3_5_2_3") val seatCState: String,
                @SerializedName("Y03_0_3_5_2_4") val seatDState: String,
                @SerializedName("Y03_0_3_5_2_5") val seatEState: String)
        }
    }
}
