package jp.co.jalrelin.exreserve.model.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.AgreementInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComCustomerMail
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComExtension
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ConfirmationNumberBtnCtrlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CookieInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.Counter
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.Customer
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.MailUnknown
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.MenuInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.UserInfoInputValidationInfo

/**
 * 会員登録・変更結果返却
 * @method customer 登録情報
 * @method comCustomerMail 鉄道共通メールアドレス情報
 * @method menuInformation 申込メニュー情報
 * @method comExtension 鉄道共通拡張項目
 * @method infoText05 無料公式アプリの案内文
 * @method counter 確認画面表示回数
 * @method secureAuthenticationParameterInfo 会員一覧応答情報
 * @method agreementInfo 約款同意確認表示情報
 * @method confirmationNumberBtnCtrlInfo ボタン項目制御情報
 */
class SignUpApiResponse(
        @SerializedName("P01_0") val customer: Customer? = null,
        @SerializedName("P11_0") val comCustomerMail: ComCustomerMail? = null,
        @SerializedName("P08_0") val menuInformation: MenuInformation? = null,
        @SerializedName("P03_0") val comExtension: ComExtension? = null,
        @SerializedName("P05_0") val infoText05: String? = null,
        @SerializedName("P06_0") val infoText06: String? = null,
        @SerializedName("P07_0") val infoText07: String? = null,
        @SerializedName("P09_0") val mailUnknown: MailUnknown? = null,
        @SerializedName("N01_0") val counter: Counter? = null,
        @SerializedName("P16_0") val secureAuthenticationParameterInfo: SecureAuthenticationParameterInfo? = null,
        @SerializedName("P19_0") val agreementInfo: AgreementInfo? = null,
        @SerializedName("P20_0") val confirmationNumberBtnCtrlInfo: ConfirmationNumberBtnCtrlInfo? = null,
        @SerializedName("Y22_0") override val cookieInfo: CookieInfo? = null,
        @SerializedName("P22_0") val userInfoInputValidationInfo: UserInfoInputValidationInfo? = null

) : ApiResponseBase(), ICookieInfoResponse, Serializable {
}
