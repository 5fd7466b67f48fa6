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

    val caption: Caption
    val rideQrInfo: RideQrInfo
    val date: Date?
    val trainDateText: String
    val ticketTypeText: String
    val seatText: String
    private val trainCode: String
    private val trainNumber: String
    private val departureStationCode: String
    private val arrivalStationCode: String
    val qrCode: String
    val issuedAt: String
    val passengerName: String
    val serialNumber: String

    /**
     * Names are resolved on each call from the stored code, so they follow the context's locale.
     */
    fun getDepartureStationName(context: Context): String {
        return context.getString(StationCode.fromCode(departureStationCode).getNameResId())
    }

    fun getArrivalStationName(context: Context): String {
        return context.getString(StationCode.fromCode(arrivalStationCode).getNameResId())
    }

    fun getRideTypeText(context: Context): String {
        // The joint flag selects joint seat wording over the plain wording for the same seat code.
        return if (rideQrInfo.isJointFlag)
            StringUtil.getJointSeatText(context, rideQrInfo.seatCode)
        else
            StringUtil.getSeatText(context, rideQrInfo.seatCode)
    }

    fun getTrainName(context: Context): String {
        // Without a train code, the name is empty rather than a failed code lookup.
        if (trainCode.isEmpty()) {
            return ""
        } else {
            // The train number is appended with no separator.
            var trainInfo = context.getString(TrainCode.fromCode(trainCode).getNameResId()) + trainNumber
            if (rideQrInfo.isJointFlag) {
                // Joint tickets add the localized "other" text, e.g. "<train name>123 / <other>".
                trainInfo = String.format("%s / %s", trainInfo, context.getString(R.string.other))                }
            return trainInfo
        }
    }

    init {
        this.caption = screen.getCaption()
        // position indexes the screen's QR list; an out-of-range value throws during construction.
        this.rideQrInfo = screen.getRideQrInfos().get(position)
        this.date = screen.getDepDate()
        this.trainDateText = screen.getDepTime()
        this.ticketTypeText = screen.getArvTime()
        this.seatText = screen.getReservedNum()
        this.trainCode = screen.getTrainCode()
        this.trainNumber = screen.getTrainNum()
        this.departureStationCode = screen.getDepStCode()
        this.arrivalStationCode = screen.getArvStCode()
        this.qrCode = rideQrInfo.qrCodeUrl
        this.issuedAt = rideQrInfo.shareUrl
        this.passengerName = rideQrInfo.rideQrId
        this.serialNumber = rideQrInfo.rideQrSignature
    }

}
