/*
 * Builds the ride QR information screen from the rideQrSpecifiedInfo of a
 * ModifyReserveApiResponse. The init block turns each kosatsuInfoList entry into a RideQrInfo. It
 * also copies the reservation and train fields into read-only properties, keeping the empty-string
 * or null defaults wherever the response value is null. The action builders all send
 * modify-reserve requests under RSWP230A103, and some pass RSWP230Control first. createAction025
 * lives in the companion object, so it can be built without a screen instance.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import java.text.SimpleDateFormat
import java.util.Date

import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.RideQrInfo
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RideQrInfoScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * Initialized before init runs, which then fills it; isSingleRideQr is true only when exactly
     * one entry was added.
     */
    val rideQrInfos = mutableListOf<RideQrInfo>()
    var reservedNum = ""
        private set
    var depDate : Date? = null
        private set
    var depTime = ""
        private set
    var arvTime = ""
        private set
    var trainCode = ""
        private set
    var trainNum = ""
        private set
    var depStCode = ""
        private set
    var arvStCode = ""
        private set

    fun isSingleRideQr(): Boolean = rideQrInfos.size == 1

    /**
     * Each entry of rideQrInfos converts itself with the given converter.
     */
    override fun localize(converter: LocalizeConverter) {
        rideQrInfos.forEach {
            it.localize(converter)
        }
    }

    fun createQrAction(): Action {
        return Action(ModifyReserveApiRequest("RSWP230A103", "RSWP230AIDA008"))
    }

    fun createControlAction932(): Action {
        return Action(ModifyReserveApiRequest("RSWP230Control", "RSWP230A103", "RSWP230AIDA932"))
    }

    fun createControlAction931(): Action {
        return Action(ModifyReserveApiRequest("RSWP230Control", "RSWP230A103", "RSWP230AIDA931"))
    }

    fun createAction009(): Action {
        return Action(ModifyReserveApiRequest("RSWP230A103", "RSWP230AIDA009"))
    }

    fun createAction049(): Action {
        return Action(ModifyReserveApiRequest("RSWP230A103", "RSWP230AIDA049"))
    }

    /**
     * isReserveUpdate chooses between the event codes ending in 034 and 024 under the same control
     * and screen codes.
     */
    fun createConditionalAction(isReserveUpdate: Boolean): Action {
        return if (isReserveUpdate) {
            Action(ModifyReserveApiRequest("RSWP230Control", "RSWP230A103", "RSWP230AIDA034"))
        } else {
            Action(ModifyReserveApiRequest("RSWP230Control", "RSWP230A103", "RSWP230AIDA024"))
        }
    }

    init {
        // The as cast throws ClassCastException for any other response type, and a null
        // rideQrSpecifiedInfo throws IllegalArgumentException.
        val rideQrSpecifiedInfo = (page.response as ModifyReserveApiResponse)
            .rideQrSpecifiedInfo
            ?: throw IllegalArgumentException("rideQrSpecifiedInfo is null")

        // Entries keep the order of kosatsuInfoList, and a null list leaves rideQrInfos empty.
        rideQrSpecifiedInfo.kosatsuInfoList?.map {
            rideQrInfos.add(RideQrInfo.fromKosatsuInfo(it))
        }

        rideQrSpecifiedInfo.reservedNum?.let {
            reservedNum = it
        }

        rideQrSpecifiedInfo.depTime?.let {
            depTime = it
        }

        rideQrSpecifiedInfo.depDate?.let {
            // depDate must be in yyyyMMdd form; SimpleDateFormat.parse throws ParseException when
            // the string cannot be parsed.
            depDate = SimpleDateFormat("yyyyMMdd").parse(it)
        }

        rideQrSpecifiedInfo.depTime?.let {
            depTime = it
        }

        rideQrSpecifiedInfo.arvTime?.let {
            arvTime = it
        }

        rideQrSpecifiedInfo.reservedNum?.let {
            reservedNum = it
        }

        rideQrSpecifiedInfo.trainCode?.let {
            trainCode = it
        }

        rideQrSpecifiedInfo.trainNum?.let {
            // Converting through Int drops leading zeros, so "0012" becomes "12"; a non-numeric
            // value throws NumberFormatException.
            trainNum = it.toInt().toString()
        }

        rideQrSpecifiedInfo.depStCode?.let {
            depStCode = it
        }

        rideQrSpecifiedInfo.arvStCode?.let {
            arvStCode = it
        }
    }

    companion object {
        fun createAction025(): Action {
            return Action(ModifyReserveApiRequest("RSWP230A103", "RSWP230AIDA025"))
        }
    }

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return RideQrInfoScreen(page, localizeMessageRepository)
        }
    }
}
