/*
 * Keeps a copy of the screen's ride QR entries and the reservation number for a list view; toList
 * makes a new list, so later changes to the screen's collection are not reflected.
 */
package jp.co.jalrelin.exreserve.viewmodel.ride_qr

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.RideQrInfo
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen

class RideQrListViewModel(screen: RideQrInfoScreen) : Serializable {

    private val rideQrInfos: List<RideQrInfo> = screen.rideQrInfos.toList()

    private val reservedNumber: String = screen.reservedNum

    fun rideQrInfos() = rideQrInfos

    fun subtitle() = reservedNumber
}
