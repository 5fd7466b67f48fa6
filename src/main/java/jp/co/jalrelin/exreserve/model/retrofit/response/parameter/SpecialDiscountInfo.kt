/*
 * Binds the Y17 response section to a Serializable object so it can be serialized as a whole.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase

/**
 * Extends ApiResponseBase. The message and equipment list may be null, while the four flags are
 * plain Ints.
 */
class SpecialDiscountInfo(
    @SerializedName("Y17_0_1") val specialDiscountMessage: String?,
    @SerializedName("Y17_0_2") val generalChangeDisplayFlg: Int,
    @SerializedName("Y17_0_3") val specialDiscountDisplayFlg: Int,
    @SerializedName("Y17_0_4") val seatChangeDisplayFlg: Int,
    @SerializedName("Y17_0_5") val trainChangeDisplayFlg: Int,
    @SerializedName("Y17_0_6") val equipmentDisplayList: List<EquipmentCode>?
): ApiResponseBase(), Serializable {

    /**
     * Also Serializable, because the outer object's equipment list holds these.
     */
    class EquipmentCode(
        @SerializedName("Y17_0_6_1") val equipmentCodelist: String) : Serializable
}
