package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.SeatList
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.form.CarInfo
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.parameter.SeatSelectParameter
import jp.co.jalrelin.exreserve.model.retrofit.code.FrontAndNearEquipment
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.SeatInformation
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

/**
 * 座席選択画面 (RSWP200A302-A304 / RSWP240A302-A304): the seat map of one car (Y03_0) with the
 * other cars that can be shown instead.
 */
class SeatSelectScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    /**
     * Throws ClassCastException for a response other than NewReserveApiResponse (the modify
     * response extends it).
     */
    private val seatInformation: SeatInformation? = (page.response as NewReserveApiResponse).seatInformation
    /**
     * Null when seatInformation is null; most flags below then become false, texts "", counts 0
     * and lists empty, while isNoCarSelection and isLastTrain become true.
     */
    private val seatMap = seatInformation?.seatMapInfo

    // 座席表を表示しない場合は号車選択なし
    val isNoCarSelection: Boolean = seatInformation?.seatMapDisplayFlg != 1 || seatMap == null

    /**
     * Same source text as trainMessage; this keeps it raw, while trainMessage goes through the
     * repository.
     */
    val titleMessage: String = seatInformation?.gradeDownGuideText ?: ""

    val noCarMessage: String = seatInformation?.seatMapUrgentText ?: ""

    val notice: String = seatMap?.equipMessage ?: ""

    val trainMessage: LocalizeMessage = localizeMessageRepository.buildLocalizeMessage(seatInformation?.gradeDownGuideText)

    // 上り下りフラグ 1: 逆向き
    val isReversed: Boolean = seatMap?.upDownFlg == 1

    /**
     * Nulls and empty strings are dropped and slot order is kept: an empty first slot and a filled
     * second give a one-item list.
     */
    val frontEquipmentList: List<FrontAndNearEquipment> =
        listOfNotNull(seatMap?.frontEquipment1, seatMap?.frontEquipment2).filter { it.isNotEmpty() }.map { FrontAndNearEquipment.fromCode(it) }

    val nearEquipmentList: List<FrontAndNearEquipment> =
        listOfNotNull(seatMap?.rearEquipment1, seatMap?.rearEquipment2).filter { it.isNotEmpty() }.map { FrontAndNearEquipment.fromCode(it) }

    /**
     * Only a flag of exactly 1 marks a car selected; null or any other value gives false.
     */
    val carInfoList: List<CarInfo> = seatMap?.otherCarNoList?.map {
        CarInfo(it.otherCarCode, it.otherCarText, it.otherCarSelectedFlg == 1)
    } ?: emptyList()

    val selectedTrainIndex: Int = 0

    val isTicketAvailable: Boolean = seatInformation?.continueFlg == 1

    val isSeatReservable: Boolean = !isNoCarSelection

    val isCarSelectable: Boolean = seatMap?.otherCarNoDisplayFlg == 1

    /**
     * Also decides which request class the actions below build: the modify request on RSWP240
     * pages, the new one otherwise.
     */
    val isChangeable: Boolean = isRswp240Page()

    // 格下げ案内表示フラグ 1: 表示
    val isGradeDown: Boolean = seatInformation?.gradeDownGuideDisplayFlg == 1

    // 次列車フラグ 1: 次の列車あり
    val isLastTrain: Boolean = seatInformation?.nextTrainFlg != 1

    val equipmentGuideUrl: LocalizeMessage = localizeMessageRepository.buildLocalizeMessage(seatInformation?.equipmentLink)

    // 選択座席数
    val seatCount: Int = seatMap?.selectedSeatListNum ?: 0

    /**
     * Each row's state strings (A to E, an empty state meaning no seat) become cells; "0" is a
     * vacant seat, anything else a taken one.
     */
    val seatList: SeatList = SeatList.createSeatList(
        seatMap?.seatInfoList?.seatList?.map { row ->
            val number = row.seatText.filter { it.isDigit() }.toIntOrNull() ?: 0
            // The row number is the digits of seatText joined, so "12" with letters around it
            // gives 12 and text without digits gives 0. Rows left with other than 4 or 5 cells
            // after dropping empty states are left out whole.
            listOf(
                SeatColumnPosition.A to row.seatAState,
                SeatColumnPosition.B to row.seatBState,
                SeatColumnPosition.C to row.seatCState,
                SeatColumnPosition.D to row.seatDState,
                SeatColumnPosition.E to row.seatEState
            ).filter { it.second.isNotEmpty() }.map { (position, state) ->
                SeatCell.NormalSeat(number, position, state != "0")
            }
        }?.filter { it.size == 4 || it.size == 5 } ?: emptyList()
    )

    override fun requiresReauth(): Boolean = true

    /**
     * Shows another car's seats; a null car number keeps the current car.
     */
    fun createOtherCarAction(carNo: String?): Action =
        if (isRswp240Page()) {
            // A null car number is sent as ""; the modify request carries it in number, the new
            // one in Y124.
            Action(ModifyReserveApiRequest("RSWP240A302", "RSWP240AIDA035").apply { setNumber(carNo ?: "") })
        } else {
            Action(NewReserveApiRequest("RSWP200A302", "RSWP200AIDA035").apply { setY124(carNo ?: "") })
        }

    /**
     * Reserves the chosen seats of the shown car: each seat as its row and letter (the parameter
     * holds the first row in carNumber and the second in bedCount).
     * isRetry asks again after a seat was taken meanwhile.
     */
    fun createSelectSeatAction(parameter: SeatSelectParameter, isRetry: Boolean): Action {
        // Example: carNumber "3", bedCount "4", upper A and B, lower C give "3A,3B,4C"; no
        // positions give "".
        val seats = (parameter.upperPositions.map { "${parameter.carNumber}${it.letter}" } +
            parameter.lowerPositions.map { "${parameter.bedCount}${it.letter}" }).joinToString(",")
        // Only the action ID changes on retry; the page ID stays A302 on both paths.
        val actionSuffix = if (isRetry) "AIDA037" else "AIDA036"
        return if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240A302", "RSWP240$actionSuffix").apply {
                // The car is the one in the shown seat map, not one taken from the parameter; with
                // no seat map it is "".
                setNumber(seatMap?.carNoNum ?: "")
                setFixedSeatCode(seats)
            })
        } else {
            Action(NewReserveApiRequest("RSWP200A302", "RSWP200$actionSuffix").apply {
                setY124(seatMap?.carNoNum ?: "")
                setY127(seats)
            })
        }
    }

    class Parser : ScreenParser() {
        /**
         * The cast in the constructor throws for any other response type, so parse fails instead
         * of returning a screen.
         */
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return SeatSelectScreen(page, localizeMessageRepository)
        }
    }
}
