package jp.co.jalrelin.exreserve.model.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComCustomerMail
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComExtension
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ConfirmationNumberBtnCtrlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CookieInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.Customer
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CustomerInfoChangeControlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.MenuInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.UserInfoInputValidationInfo

/**
 * 会員情報変更のレスポンス
 */
class ModifyCustomerApiResponse(
    @SerializedName("P01_0") val customer: Customer? = null,
    @SerializedName("P11_0") val comCustomerMail: ComCustomerMail? = null,
    @SerializedName("P03_0") val comExtension: ComExtension? = null,
    @SerializedName("P08_0") val menuInformation: MenuInformation? = null,
    @SerializedName("P05_0") val infoText05: String? = null,
    @SerializedName("P06_0") val infoText06: String? = null,
    @SerializedName("P07_0") val infoText07: String? = null,
    @SerializedName("P16_0") val secureAuthenticationParameterInfo: SecureAuthenticationParameterInfo? = null,
    @SerializedName("P17_0") val customerInfoChangeControlInfo: CustomerInfoChangeControlInfo? = null,
    @SerializedName("P20_0") val confirmationNumberBtnCtrlInfo: ConfirmationNumberBtnCtrlInfo? = null,
    @SerializedName("Y22_0") override val cookieInfo: CookieInfo? = null,
    @SerializedName("P22_0") val userInfoInputValidationInfo: UserInfoInputValidationInfo? = null
) : ApiResponseBase(), ICookieInfoResponse, Serializable {

}
