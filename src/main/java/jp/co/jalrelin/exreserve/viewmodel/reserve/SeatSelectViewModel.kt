/*
 * Builds a serializable snapshot of the seat-selection screen, reading each screen value once at
 * construction. When isNoCarSelection is true the car data is blanked, with no reversal and empty
 * equipment and car lists, and noCarMessage is kept. Otherwise noCarMessage is null and the cars
 * are sorted for display. The selected train is wrapped in a TrainInfo together with availability
 * and the joined train message.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import jp.co.jalrelin.exreserve.model.CarInfoList
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.CarInfo
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.FrontAndNearEquipment
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen
import java.io.Serializable

class SeatSelectViewModel(screen: SeatSelectScreen
                          , trainList: List<Train>
                          , val trainIndex: Int
                          , val selectEquipmentType : SelectEquipmentType
) : Serializable {
    val isNoCarSelection = screen.isNoCarSelection
    val titleMessage = screen.titleMessage
    val caption = screen.caption
    val isReversed = if (isNoCarSelection) false else screen.isReversed
    val frontEquipmentList = if(isNoCarSelection) emptyList<FrontAndNearEquipment>() else screen.frontEquipmentList
    val nearEquipmentList = if(isNoCarSelection) emptyList<FrontAndNearEquipment>() else screen.nearEquipmentList
    val noCarMessage = if (isNoCarSelection) screen.noCarMessage else null
    val carInfoList = if (isNoCarSelection) CarInfoList(emptyList()) else {
        // Sorts by seatCount, then smokingType.code, then additional info, with NONE ranked 0 and
        // every other value ranked ordinal + 1, so NONE sorts first. For example, otherwise equal
        // cars with NONE and an ordinal-2 value rank 0 and 3. When isReversed is true, the whole
        // sorted order is then flipped.
        val carList = screen.carInfoList.sortedWith(compareBy<CarInfo>({ carInfo -> carInfo.seatCount },
                { carInfo -> carInfo.smokingType.code },
                { carInfo -> if (EquipmentAdditionalInfo.NONE == carInfo.additionalInfo) 0 else carInfo.additionalInfo.ordinal + 1 }))
        CarInfoList( if(isReversed){ carList.reversed() } else carList)
    }
    /**
     * Index -1 makes isIndexSet false on this TrainInfo. selectedTrainIndex must lie within
     * trainList, or this line throws.
     */
    val trainInfo = TrainInfo(trainList[screen.selectedTrainIndex], -1, screen.isTicketAvailable, screen.trainMessage.getJoinedString())
    val isTicketAvailable = screen.isTicketAvailable
    val trainMessage = screen.trainMessage
    val selectedTrainIndex = screen.selectedTrainIndex
    val isSeatReservable = screen.isSeatReservable
    val isCarSelectable = screen.isCarSelectable
    val notice = screen.notice
    /**
     * A single-element or empty list gives false; two or more trains give true.
     */
    val isMultiTrain = trainList.size >= 2
    val isChangeable = screen.isChangeable
    val seatList = screen.seatList
    val isGradeDown = screen.isGradeDown
    val isLastTrain = screen.isLastTrain
    val equipmentGuideUrl = screen.equipmentGuideUrl
    val seatCount = screen.seatCount
}
