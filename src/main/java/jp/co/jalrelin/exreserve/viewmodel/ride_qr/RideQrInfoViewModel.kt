/*
 * Presents one ride QR entry, chosen by position from the screen's rideQrInfos, together with the
 * trip details shared by all entries on that screen. Every value is copied into fields at
 * construction, so the object can be serialized and read later without the screen. Text that needs
 * localization, such as station, seat and train names, is resolved only when a Context is passed
 * in.
 */
package jp.co.jalrelin.exreserve.viewmodel.ride_qr

import android.content.Context
import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.RideQrInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.util.StringUtil

class RideQrInfoViewModel(screen: RideQrInfoScreen, position: Int) : Serializable {

    private val caption: Caption = screen.caption
    /**
     * A position outside rideQrInfos makes construction fail with an out-of-bounds exception.
     */
    private val rideQrInfo: RideQrInfo = screen.rideQrInfos[position]
    private val date: Date? = screen.depDate
    private val departureTime: String = screen.depTime
    private val arrivalTime: String = screen.arvTime
    private val reservedNumber: String = screen.reservedNum
    private val trainCode: String = screen.trainCode
    private val trainNumber: String = screen.trainNum
    private val departureStationCode: String = screen.depStCode
    private val arrivalStationCode: String = screen.arvStCode

    fun caption() = caption

    fun qrText() = rideQrInfo.shareUrl

    fun qrImageUrl() = rideQrInfo.qrCodeUrl

    fun rideQrId() = rideQrInfo.rideQrId

    fun signature() = rideQrInfo.rideQrSignature

    // The subtitle is the reservation number.
    fun subtitle() = reservedNumber

    fun date() = date

    fun departureTime() = departureTime

    fun arrivalTime() = arrivalTime

    fun childInfo() = ChildInfo(rideQrInfo.userTypeFlag)

    fun departureStation(context: Context): String = StationCode.getNameByCode(context, departureStationCode)

    fun arrivalStation(context: Context): String = StationCode.getNameByCode(context, arrivalStationCode)

    fun seatCode(context: Context): String {
        // A missing seat code yields an empty string; otherwise jointFlag picks the joint or the
        // single seat formatter.
        val seatCode = rideQrInfo.seatCode ?: return ""
        return if (rideQrInfo.jointFlag)
            StringUtil.formatJointSeatCode(context, seatCode)
        else
            StringUtil.formatSeatCode(context, seatCode)
    }

    fun trainName(context: Context): String {
        if (trainCode.isEmpty()) {
            return ""
        } else {
            // The localized train name is followed directly by the number, with no space, so
            // number "123" is appended as is.
            var trainInfo = context.getString(TrainCode.fromCode(trainCode).nameResId) + trainNumber
            if (rideQrInfo.jointFlag) {
                // Joint trains get " / " and the localized R.string.other text appended.
                trainInfo = String.format("%s / %s", trainInfo, context.getString(R.string.other))
            }
            return trainInfo
        }
    }

    class ChildInfo(private val child: Boolean) : Serializable {
        fun hasChild() = child
    }
}
