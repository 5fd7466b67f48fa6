package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * バリデーションエラーメッセージ
 */
class UserInfoInputValidationInfo(
    @SerializedName("P22_0_1")
    val nameKanaErrorMsg: String?,
    @SerializedName("P22_0_2")
    val nameKanjiErrorMsg: String?,
    @SerializedName("P22_0_3")
    val birthdayErrorMsg: String?,
    @SerializedName("P22_0_4")
    val telNumErrorMsg: String?,
    @SerializedName("P22_0_5")
    val postCodeErrorMsg: String?,
    @SerializedName("P22_0_6")
    val addressCityErrorMsg: String?,
    @SerializedName("P22_0_7")
    val addressLineErrorMsg: String?,
    @SerializedName("P22_0_8")
    val comMail1ErrorMsg: String?,
    @SerializedName("P22_0_9")
    val comMail2ErrorMsg: String?,
    @SerializedName("P22_0_10")
    val comMail3ErrorMsg: String?,
    @SerializedName("P22_0_11")
    val passwordErrorMsg: String?,
    @SerializedName("P22_0_12")
    val confPasswordErrorMsg: String?,
    @SerializedName("P22_0_13")
    val ninshoMethodErrorMsg: String?,
    @SerializedName("P22_0_14")
    val defaultIcSelectedErrorMsg: String?,
)
