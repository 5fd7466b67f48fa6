package jp.co.jalrelin.exreserve.model.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CancelFeeInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComCustomerMail
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ConfirmationNumberBtnCtrlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CookieInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.Customer
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CustomerInfoChangeControlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.KosatsuCancelInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ReservedDetailInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideICSpecifiedCompleteInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideIcHistoryInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideQrSpecifiedInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.SpecialDiscountInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.TicketingQrCodeInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.YuugakuTicketInformation

/**
 * 予約変更のレスポンス
 */
class ModifyReserveApiResponse(
    @SerializedName("Y06_0") val yuugakuTicketInformation: YuugakuTicketInformation? = null,
    @SerializedName("Y10_0") val reservedDetailInformation: ReservedDetailInformation? = null,
    @SerializedName("Y11_0") val cancelFeeInfo: CancelFeeInfo? = null,
    @SerializedName("Y16_0") val ticketingQrCodeInfo: TicketingQrCodeInfo? = null,
    @SerializedName("Y17_0") val specialDiscountInfo: SpecialDiscountInfo? = null,
    @SerializedName("Y20_0") val rideICSpecifiedCompleteInfo: RideICSpecifiedCompleteInfo? = null,
    @SerializedName("Y21_0") val rideQrSpecifiedInfo: RideQrSpecifiedInfo? = null,
    @SerializedName("Y22_0") override val cookieInfo: CookieInfo? = null,
    @SerializedName("Y23_0") val rideIcHistoryInfo: RideIcHistoryInfo? = null,
    @SerializedName("Y24_0") val kosatsuCancelInfo: KosatsuCancelInfo? = null,
    @SerializedName("P01_0") val customer: Customer? = null,
    @SerializedName("P11_0") val comCustomerMail: ComCustomerMail? = null,
    @SerializedName("P17_0") val customerInfoChangeControlInfo: CustomerInfoChangeControlInfo? = null,
    @SerializedName("P20_0") val confirmationNumberBtnCtrlInfo: ConfirmationNumberBtnCtrlInfo? = null
) : NewReserveApiResponse(),
    ICookieInfoResponse,
    Serializable {

}
