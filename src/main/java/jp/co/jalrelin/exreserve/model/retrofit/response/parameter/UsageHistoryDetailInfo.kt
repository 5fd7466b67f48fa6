package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * 利用履歴詳細情報
 */
class UsageHistoryDetailInfo(
    @SerializedName("P15_0_1") val reservedNum: String,
    @SerializedName("P15_0_2") val goDepartureDate: String,
    @SerializedName("P15_0_3") val goDepartureTime: String,
    @SerializedName("P15_0_4") val goDepartureStation: String,
    @SerializedName("P15_0_5") val goArrivalStation: String,
    @SerializedName("P15_0_6") val numberOfAdult: Int,
    @SerializedName("P15_0_7") val numberOfChild: Int,
    @SerializedName("P15_0_8") val ticketType: String,
    @SerializedName("P15_0_9") val ticketKind: String,
    @SerializedName("P15_0_10") val businessTripNoDisplayFlg: Int?,
    @SerializedName("P15_0_11") val businessTripNum: String,
    @SerializedName("P15_0_12") val trainNum: Int,
    @SerializedName("P15_0_13") val go1stDepartureStation: String,
    @SerializedName("P15_0_14") val go1stArrivalStation: String,
    @SerializedName("P15_0_15") val go1stTrainNameCode: String,
    @SerializedName("P15_0_16") val go1stTrainCode: Int?,
    @SerializedName("P15_0_17") val go1stRailstarFlg: Int,
    @SerializedName("P15_0_18") val go1stDepartureTime: String,
    @SerializedName("P15_0_19") val go1stArrivalTime: String,
    @SerializedName("P15_0_20") val go1stFormation: Int?,
    @SerializedName("P15_0_21") val go1stEquipmentClass: Int?,
    @SerializedName("P15_0_22") val go1stEquipmentCode: String,
    @SerializedName("P15_0_24") val go1stSmokingClass: String,
    @SerializedName("P15_0_25") val go1stSeatNumCount: Int?,
    @SerializedName("P15_0_26") val go1stSeatNumList: List<GoSeatNumList>?,
    @SerializedName("P15_0_27") val go2ndDepartureStation: String,
    @SerializedName("P15_0_28") val go2ndArrivalStation: String,
    @SerializedName("P15_0_29") val go2ndTrainNameCode: String,
    @SerializedName("P15_0_30") val go2ndTrainCode: Int?,
    @SerializedName("P15_0_31") val go2ndRailstarFlg: Int?,
    @SerializedName("P15_0_32") val go2ndDepartureTime: String,
    @SerializedName("P15_0_33") val go2ndArrivalTime: String,
    @SerializedName("P15_0_34") val go2ndFormation: Int?,
    @SerializedName("P15_0_35") val go2ndEquipmentClass: Int?,
    @SerializedName("P15_0_37") val go2ndEquipmentCode: String,
    @SerializedName("P15_0_39") val go2ndSmokingClass: String,
    @SerializedName("P15_0_40") val go2ndSeatNumCount: Int?,
    @SerializedName("P15_0_41") val go2ndSeatNumList: List<GoSeatNumList>?,
    @SerializedName("P15_0_42") val go3rdDepartureStation: String,
    @SerializedName("P15_0_43") val go3rdArrivalStation: String,
    @SerializedName("P15_0_44") val go3rdTrainNameCode: String,
    @SerializedName("P15_0_45") val go3rdTrainCode: Int?,
    @SerializedName("P15_0_46") val go3rdRailstarFlg: Int?,
    @SerializedName("P15_0_47") val go3rdDepartureTime: String,
    @SerializedName("P15_0_48") val go3rdArrivalTime: String,
    @SerializedName("P15_0_49") val go3rdFormation: Int?,
    @SerializedName("P15_0_50") val go3rdEquipmentClass: Int?,
    @SerializedName("P15_0_52") val go3rdEquipmentCode: String,
    @SerializedName("P15_0_54") val go3rdSmokingClass: String,
    @SerializedName("P15_0_55") val go3rdSeatNumCount: Int?,
    @SerializedName("P15_0_56") val go3rdSeatNumList: List<GoSeatNumList>?,
    @SerializedName("P15_0_57") val operationType: Int,
    @SerializedName("P15_0_58") val reservedFare: Int?,
    @SerializedName("P15_0_59") val refundFee: Int?,
    @SerializedName("P15_0_60") val subtotalMessage: String,
    @SerializedName("P15_0_61") val totalReservedFare: Int?,
    @SerializedName("P15_0_62") val totalRefundFare: Int?,
    @SerializedName("P15_0_63") val totalRefundSubtotal: Int?,
    @SerializedName("P15_0_64") val cardCompany: String,
    @SerializedName("P15_0_65") val cardNum: String
) {
    /**
     * 座席リスト
     */
    class GoSeatNumList(
        @SerializedName(
            value = "goSeatNum",
            alternate = ["P15_0_26_0", "P15_0_41_0", "P15_0_56_0"]
        )
        val goSeatNum: String
    )
}
