/*
 * Gson-mapped response parameter holding nullable integer flags that control which
 * confirmation-number buttons and phone number are displayed, plus a notice type code.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

class ConfirmationNumberBtnCtrlInfo(
    @SerializedName("P20_0_1")
    val telNumDispFlg: Int?,
    @SerializedName("P20_0_2")
    val smsBtnDispFlg: Int?,
    @SerializedName("P20_0_3")
    val ivrBtnDispFlg: Int?,
    @SerializedName("P20_0_4")
    val mailBtnDispFlg: Int?,
    @SerializedName("P20_0_5")
    val confirmNumberNoticeType: Int?
) {

}
