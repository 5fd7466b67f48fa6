/*
 * Holds the push notification history response, which Gson fills by mapping each coded JSON key in
 * @SerializedName onto a property. The outer object carries a count next to the list of entries,
 * and nothing here keeps the two in step. Both classes implement Serializable, so the whole object
 * graph, list entries included, can go through Java serialization.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Y26: プッシュ通知確認 パラメータ(Response)
 */
data class PushNotificationHistoryInfo(
        @SerializedName("Y26_0_0")
        val pushHistCnt: Int,
        @SerializedName("Y26_0_1")
        val pushHistList: List<PushNotificationHistoryList>

) : Serializable {

    /**
     * Each entry has three delay or cancel slots. In the second and third slots the flag and train
     * number are nullable Ints, while the first slot's are not.
     */
    data class PushNotificationHistoryList(
            @SerializedName("Y26_0_1_0")
            val pushDate: String,
            @SerializedName("Y26_0_1_1")
            val pushTitle: String,
            @SerializedName("Y26_0_1_2")
            val pushMsg: String,
            @SerializedName("Y26_0_1_3")
            val reservedNum: String,
            @SerializedName("Y26_0_1_4")
            val depDate: String,
            @SerializedName("Y26_0_1_5")
            val firstDelayCancelFlg: Int,
            @SerializedName("Y26_0_1_6")
            val firstDelayCancelTrainCode: String,
            @SerializedName("Y26_0_1_7")
            val firstDelayCancelTrainNum: Int,
            @SerializedName("Y26_0_1_8")
            val secondDelayCancelFlg: Int?,
            @SerializedName("Y26_0_1_9")
            val secondDelayCancelTrainCode: String,
            @SerializedName("Y26_0_1_10")
            val secondDelayCancelTrainNum: Int?,
            @SerializedName("Y26_0_1_11")
            val thirdDelayCancelFlg: Int?,
            @SerializedName("Y26_0_1_12")
            val thirdDelayCancelTrainCode: String,
            @SerializedName("Y26_0_1_13")
            val thirdDelayCancelTrainNum: Int?

    ) : Serializable {

    }

}
