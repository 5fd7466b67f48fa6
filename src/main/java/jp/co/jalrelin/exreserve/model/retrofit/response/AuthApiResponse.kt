package jp.co.jalrelin.exreserve.model.retrofit.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.AdControlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.AgreementInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComCustomerIdInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComCustomerMail
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComExtension
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ConfirmationNumberBtnCtrlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CookieInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.Counter
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.Customer
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CustomerInfoChangeControlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ExternalSiteLinkInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.MailUnknown
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.MenuInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.PushNotificationHistoryInfo

/**
 * 認証
 */
class AuthApiResponse(
    /**
     * メニュー情報0
     */
    @SerializedName("P08_0")
    var menuInformation: MenuInformation ?= null,
    /**
     * com_extension情報
     */
    @SerializedName("P03_0")
    var comExtension: ComExtension ?= null,
    /**
     * com_customer_id情報
     */
    @SerializedName("P04_0")
    val comCustomerIdInformation: ComCustomerIdInformation ?= null,
    /**
     * mail_unknown情報
     */
    @SerializedName("P09_0")
    val mailUnknown: MailUnknown ?= null,
    /**
     * カウンタ情報0
     */
    @SerializedName("N01_0")
    val counter: Counter ?= null,
    /**
     * com_customer_mail情報
     */
    @SerializedName("P11_0")
    val comCustomerMail: ComCustomerMail ?= null,
    /**
     * 顧客情報変更制御情報
     */
    @SerializedName("P17_0")
    val customerInfoChangeControlInfo: CustomerInfoChangeControlInfo ?= null,
    /**
     * 広告制御情報
     */
    @SerializedName("P18_0")
    val adControlInfo: AdControlInfo ?= null,
    /**
     * 顧客情報
     */
    @SerializedName("P01_0")
    val customer: Customer ?= null,
    /**
     * 規約情報
     */
    @SerializedName("P19_0")
    val agreementInfo: AgreementInfo ?= null,
    /**
     * 確認番号発行ボタン制御情報
     */
    @SerializedName("P20_0")
    val confirmationNumberBtnCtrlInfo: ConfirmationNumberBtnCtrlInfo ?= null,
    /**
     * Cookie情報
     */
    @SerializedName("Y22_0")
    override val cookieInfo: CookieInfo ?= null,
    /**
     * プッシュ通知履歴情報
     */
    @SerializedName("Y26_0")
    val pushNotificationHistoryInfo: PushNotificationHistoryInfo ?= null,
    /**
     * 外部サイトリンク情報
     */
    @SerializedName("P21_0")
    val externalSiteLinkInfo: ExternalSiteLinkInfo ?= null
) : ApiResponseBase(), ICookieInfoResponse, Serializable
