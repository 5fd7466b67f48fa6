/*
 * Holds one ride QR entry built from a RideQrSpecifiedInfo.KosatsuInfoList, with integer flags
 * turned into booleans and absent URLs and IDs replaced by empty text, while localization is
 * handed on to the ticket state.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideQrSpecifiedInfo
import jp.co.jalrelin.exreserve.model.rideic.TicketingState

class RideQrInfo(
    val seatCode: String?,
    val jointFlag: Boolean,
    val userTypeFlag: Boolean,
    val ticketState: TicketingState,
    val qrCodeUrl: String,
    val shareUrl: String,
    val rideQrId: String,
    val rideQrSignature: String
) : Serializable, Localizable {
    override fun localize(converter: LocalizeConverter) {
        ticketState.localize(converter = converter)
    }

    companion object {
        /**
         * kosatsuIssueFlg must be non-null because !! throws NullPointerException; jointFlg and
         * userType give true only when exactly 1, so 0, 2 or null all give false.
         */
        fun fromKosatsuInfo(kosatsuInfo: RideQrSpecifiedInfo.KosatsuInfoList): RideQrInfo {
            return RideQrInfo(
                seatCode = kosatsuInfo.seatCode,
                jointFlag = kosatsuInfo.jointFlg == 1,
                userTypeFlag = kosatsuInfo.userType == 1,
                ticketState = TicketingState.fromLabel(kosatsuInfo.kosatsuIssueFlg!!),
                qrCodeUrl = kosatsuInfo.rideQrSpecifiedUrl ?: "",
                shareUrl = kosatsuInfo.shareExtentionUrl ?: "",
                rideQrId = kosatsuInfo.rideQrId ?: "",
                rideQrSignature = kosatsuInfo.rideQrSignature ?: ""
            )
        }
    }
}
