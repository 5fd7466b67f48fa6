/*
 * Holds a product-information response that Gson fills from JSON, matching each property to its
 * coded key through @SerializedName. The top level carries a smoking-class list, ticket rows and
 * seat-position rows, each a nested class here, plus count fields, display flags and message
 * strings. Counts and lists arrive as separate keys, so nothing here ties a count to its list's
 * size. Gson writes fields by reflection, so Kotlin's non-null declarations are not checked during
 * parsing.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * Keys are matched by name, so the declaration order, with Y05_0_8 first, does not affect parsing;
 * ticketInfoList, seatPositionList, seatSeparateFlg and buttonOperationMessage are the only
 * properties typed nullable.
 */
class ProductInformation(

        @SerializedName(value = "Y05_0_8")
        val selectedSmokingClass: Int,

        @SerializedName(value = "Y05_0_0")
        val smokingClassList: List<SmokingClassList>,

        @SerializedName(value = "Y05_0_1")
        val inquireTime: String,

        @SerializedName(value = "Y05_0_2")
        val ticketInfoListNum: Int,

        @SerializedName(value = "Y05_0_3")
        val ticketInfoList: List<TicketInfoList>?,

        @SerializedName(value = "Y05_0_4")
        val seatPositionListNum: Int,

        @SerializedName(value = "Y05_0_5")
        val seatPositionList: List<SeatPositionList>?,

        @SerializedName(value = "Y05_0_6")
        val seatSeparateDisplayFlg: Int,

        @SerializedName(value = "Y05_0_7")
        val seatSeparateFlg: Int?,

        @SerializedName(value = "Y05_0_9")
        val onHoldMessage: String,

        @SerializedName(value = "Y05_0_10")
        val baggageMessage: String,

        @SerializedName(value = "Y05_0_11")
        val baggageCheck: String,

        @SerializedName(value = "Y05_0_12")
        val delayReserveConsentMessage: String,

        @SerializedName(value = "Y05_0_13")
        val kodamaTubameFreeFlg: Int,

        @SerializedName(value = "Y05_0_14")
        val seatPosiBtnDispFlg: Int,

        @SerializedName(value = "Y05_0_15")
        val seatTableBtnDispFlg: Int,

        @SerializedName(value = "Y05_0_16")
        val buttonOperationMessage: String?,

        @SerializedName(value = "Y05_0_17")
        val smokeRoomDiscontinueFlg: Int
) {
    // One selectable smoking class, pairing its code with the text shown for it.
    class SmokingClassList(

            // 喫煙区分コード
            @SerializedName(value = "Y05_0_0_0")
            val smokingClass: Int,

            // 喫煙区分文字列
            @SerializedName(value = "Y05_0_0_1")
            val smokingClassText: String
    )

    // Each ticket row keeps a separate select value, status, fare and grade-down flag for the
    // local and green classes; both fares and greenGradeDownFlg are nullable.
    class TicketInfoList(

            // 券名
            @SerializedName(value = "Y05_0_3_0")
            val ticketName: String,

            // 券種コード
            @SerializedName(value = "Y05_0_3_1")
            val ticketCd: String,

            @SerializedName(value = "Y05_0_3_2")
            val smokingClass: Int,

            @SerializedName(value = "Y05_0_3_10")
            val localSelectValue: String,

            @SerializedName(value = "Y05_0_3_4")
            val localStatus: String,

            @SerializedName(value = "Y05_0_3_5")
            val localFare: Int?,

            @SerializedName(value = "Y05_0_3_6")
            val localGradeDownFlg: Int,

            @SerializedName(value = "Y05_0_3_11")
            val greenSelectValue: String,

            @SerializedName(value = "Y05_0_3_7")
            val greenStatus: String,

            @SerializedName(value = "Y05_0_3_8")
            val greenFare: Int?,

            @SerializedName(value = "Y05_0_3_9")
            val greenGradeDownFlg: Int?,

            @SerializedName(value = "Y05_0_3_12")
            val travelFlg: Int
    ) {
        /**
         * True only when the flag equals 1; 0, 2 or any other value gives false.
         */
        val isLocalGradeDown: Boolean get() = localGradeDownFlg == 1
        /**
         * Comparing the nullable flag with 1 makes a null flag give false instead of throwing.
         */
        val isGreenGradeDown: Boolean get() = greenGradeDownFlg == 1
    }

    // One seat-position choice; its selected flag stays a raw Int, with no Boolean helper like
    // those on TicketInfoList.
    class SeatPositionList(

            @SerializedName(value = "Y05_0_5_0")
            val seatPositionCode: String,

            @SerializedName(value = "Y05_0_5_1")
            val seatPositionText: String,

            @SerializedName(value = "Y05_0_5_2")
            val seatPositionSelectedFlg: Int
    )

}
