package jp.co.jalrelin.exreserve.model.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.AdvanceRegistrationConfirmInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ChildICUseConsentInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComExtension
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.DuplexCheckResult
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ExternalSiteLinkInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.FreeSeatWarning
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.FullSeatWarning
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.InputCondition
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.InquireTransactionResult
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.MenuInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ProductInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideICSpecifiedInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.SeatInformation
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.TotalInformation

/**
 * 新規予約のレスポンス
 */
open class NewReserveApiResponse(
    @SerializedName("Y01_0") val inputCondition: InputCondition? = null,
    @SerializedName("P03_0") val comExtension: ComExtension? = null,
    @SerializedName("P08_0") val menuInformation: MenuInformation? = null,
    @SerializedName("Y02_0") val inquireTransactionResult: InquireTransactionResult? = null,
    @SerializedName("Y05_0") val productInformation: ProductInformation? = null,
    @SerializedName("Y03_0") val seatInformation: SeatInformation? = null,
    @SerializedName("Y04_0") val totalInformation: TotalInformation? = null,
    @SerializedName("Y07_0") val duplexCheckResult: DuplexCheckResult? = null,
    @SerializedName("Y08_0") val freeSeatWarning: FreeSeatWarning? = null,
    @SerializedName("Y09_0") val fullSeatWarning: FullSeatWarning? = null,
    @SerializedName("Y15_0") val advanceRegistrationConfirmInfo: AdvanceRegistrationConfirmInfo? = null,
    @SerializedName("Y18_0") val childICUseConsentInfo: ChildICUseConsentInfo? = null,
    @SerializedName("Y19_0") val rideICSpecifiedInfo: RideICSpecifiedInfo? = null,
    @SerializedName("P16_0") val secureAuthenticationParameterInfo: SecureAuthenticationParameterInfo? = null,
    @SerializedName("P21_0") val externalSiteLinkInfo: ExternalSiteLinkInfo? = null
) : ApiResponseBase(), Serializable
