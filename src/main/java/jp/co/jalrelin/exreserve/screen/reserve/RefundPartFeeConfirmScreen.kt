/*
 * Turns a modify-reserve API response into the data shown on a partial-refund fee confirmation
 * screen, and builds the actions sent from that screen. The init block reads the cancel-fee
 * message and the cancel info, derives one course info per train, then fills passenger groups,
 * counts, station rows and seat grids in that order. buildSeatLists runs last because it reads
 * upDown, longMidTerm and individualInfoGroups. Each seat grid groups one train's passengers by
 * seat row and lays each row across columns A to E. createRefundAction turns a chosen subset of
 * passengers into per-slot flags on the request.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.SeatList
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.SeatType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPartCourseInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPartStationInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.KosatsuCancelInfo
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell
import kotlin.math.abs

class RefundPartFeeConfirmScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * Built from the response's cancelFeeMsg through the repository.
     */
    val localizeMessage: LocalizeMessage
    /**
     * True only when every train's equipment code equals the free code; with zero trains, all() on
     * an empty list also gives true.
     */
    private var _allCoursesFree = false
    val allCoursesFree: Boolean
        get() = _allCoursesFree
    /**
     * True when the course's upDownFlg is null or zero; when true, both the row order and each
     * row's cell order are reversed.
     */
    val upDown: Boolean
    /**
     * True when longMidTermFlg is non-zero; it makes every train's seat list empty.
     */
    val longMidTerm: Boolean
    private var _stationInfos = listOf<RefundPartStationInfo>()
    val stationInfos: List<RefundPartStationInfo>
        get() = _stationInfos
    /**
     * One SeatList per train in train order, so index i matches train i; filled only by
     * buildSeatLists during init.
     */
    val seatLists = mutableListOf<SeatList>()
    /**
     * Looked up by index in buildSeatCells, so a seatForm of 4 uses A to D and 5 uses A to E.
     */
    private val seatColumnPositions = listOf(
        SeatColumnPosition.A,
        SeatColumnPosition.B,
        SeatColumnPosition.C,
        SeatColumnPosition.D,
        SeatColumnPosition.E
    )
    val trainCount: Int
    /**
     * Three lists, one per seat code (first, second, third); each holds every passenger, numbered
     * from 1 in response order.
     */
    val individualInfoGroups: List<List<RefundIndividualInfo>>
    val adultCount: Int
    val childCount: Int

    init {
        // A ClassCastException is thrown if the page holds another response type; requireNotNull
        // throws IllegalArgumentException when cancelFeeInfo or kosatsuCancelInfo is null.
        val response = page.response as ModifyReserveApiResponse
        this.localizeMessage = localizeMessageRepository.buildLocalizeMessage(
            requireNotNull(response.cancelFeeInfo).cancelFeeMsg
        )
        val kosatsuCancelInfo = requireNotNull(response.kosatsuCancelInfo)

        trainCount = kosatsuCancelInfo.courseInfo.trainCnt
        // Later steps index this list by train index from 0 up to trainCount - 1.
        val refundPartCourseInfos = RefundPartCourseInfo.fromCourseInfo(kosatsuCancelInfo.courseInfo, trainCount)

        val equipmentCodes = refundPartCourseInfos.map { it.equipmentCode }
        _allCoursesFree = equipmentCodes.all { it == EquipmentCode.FREE.code }
        upDown = kosatsuCancelInfo.courseInfo.upDownFlg.isNullOrZero()

        individualInfoGroups = buildIndividualInfos(kosatsuCancelInfo.kosatsuInfoList)
        // Passengers with userType 0 go into adultCount and those with 1 into childCount; any
        // other value is in neither count.
        adultCount = kosatsuCancelInfo.kosatsuInfoList.count { it.userType == 0 }
        childCount = kosatsuCancelInfo.kosatsuInfoList.count { it.userType == 1 }

        _stationInfos = buildStationInfos(refundPartCourseInfos)
        longMidTerm = kosatsuCancelInfo.longMidTermFlg.isNonZero()

        buildSeatLists(trainCount, refundPartCourseInfos, individualInfoGroups)
    }

    /**
     * Sends the same request every time and sets no per-passenger flags.
     */
    fun createDefaultRefundAction() = Action(ModifyReserveApiRequest("RSWP230A201", "RSWP230AIDA047"))

    /**
     * Example: userNumbers 1 and 4 set Y123 and sc01 to "1" and the other four to "0". A number
     * above 6 sets nothing, and a duplicate number has no extra effect.
     */
    fun createRefundAction(refundList: List<RefundIndividualInfo>): Action {
        val request = ModifyReserveApiRequest("RSWP230A201", "RSWP230AIDA041")
        val userNumbers = refundList.map { it.userNumber }
        // One flag per passenger slot: "1" when that passenger is refunded
        request.apply {
            setY123(if (userNumbers.contains(1)) "1" else "0")
            setY125(if (userNumbers.contains(2)) "1" else "0")
            setY109(if (userNumbers.contains(3)) "1" else "0")
            sc01 = if (userNumbers.contains(4)) "1" else "0"
            setY124(if (userNumbers.contains(5)) "1" else "0")
            setY151(if (userNumbers.contains(6)) "1" else "0")
        }
        return Action(request)
    }

    /**
     * Only the seat code differs between the three lists; the user type, 1-based number and
     * highlight flag are the same in each.
     */
    private fun buildIndividualInfos(kosatsuInfoList: List<KosatsuCancelInfo.KosatsuInfoList>): List<List<RefundIndividualInfo>> {
        val users1 = kosatsuInfoList.mapIndexed { index, it ->
            RefundIndividualInfo(it.userType, index + 1, it.go1StSeatCode, it.highlightFlg.isNonZero())
        }
        val users2 = kosatsuInfoList.mapIndexed { index, it ->
            RefundIndividualInfo(it.userType, index + 1, it.go2NdSeatCode, it.highlightFlg.isNonZero())
        }
        val users3 = kosatsuInfoList.mapIndexed { index, it ->
            RefundIndividualInfo(it.userType, index + 1, it.go3RdSeatCode, it.highlightFlg.isNonZero())
        }
        return listOf(users1, users2, users3)
    }

    private fun buildSeatLists(trainCount: Int, refundPartCourseInfos: List<RefundPartCourseInfo>, individualInfoGroups: List<List<RefundIndividualInfo>>) {
        for (trainIndex in 0..<trainCount) {
            // Free-seating trains and long/mid-term bookings get an empty SeatList, which keeps
            // seatLists aligned with the train index.
            val seatList = if (refundPartCourseInfos[trainIndex].equipmentCode == EquipmentCode.FREE.code || longMidTerm) {
                SeatList(listOf())
            } else {
                val seatForm = refundPartCourseInfos[trainIndex].seatMapInfo?.getOrNull(0)?.seatForm
                // When the first seat map entry has no seatForm, green equipment falls back to 4
                // columns and all other equipment to 5.
                val isGreenSeat = seatForm == null && EquipmentCode.findByCode(refundPartCourseInfos[trainIndex].equipmentCode).seatType == SeatType.GREEN
                val seatFormOrDefault = seatForm ?: (if (isGreenSeat) 4 else 5)

                // Reversing before groupBy matters because groupBy keeps the order in which keys
                // are first seen, so the rows come out reversed when upDown is true. Example:
                // seats in rows 3, 3 and 5 give the groups 3 and 5.
                val seatListRowInfoGroups = individualInfoGroups[trainIndex].run {
                    if (upDown) this.reversed() else this
                }.groupBy { StringUtil.getSeatRow(it.seatCode) }

                val seatListRows = mutableListOf<List<SeatCell>>()
                var prevSeatNumber = 0
                var hasGap = false
                for (seatListRowInfoGroup in seatListRowInfoGroups.values) {
                    // Every member of a group shares one row number, so the first member is
                    // enough.
                    val currentSeatNumber = StringUtil.getSeatRow(seatListRowInfoGroup[0].seatCode)
                    // Non-consecutive row numbers mean a gap between rows
                    if (prevSeatNumber != 0) {
                        // Example: row 3 followed by row 5 gives abs(2) > 1, so hasGap becomes
                        // true.
                        hasGap = (abs(currentSeatNumber - prevSeatNumber)) > 1
                    }
                    prevSeatNumber = currentSeatNumber
                    seatListRows += buildSeatCells(seatFormOrDefault, seatListRowInfoGroup)
                }

                SeatList.createFlaggedSeatList(seatListRows, hasGap)
            }
            seatLists.add(seatList)
        }
    }

    /**
     * For each column up to seatForm, the first passenger whose seat column letter matches fills a
     * NormalSeat, and an empty column becomes NotCurrentTypeSeat with row 0. Example: seatForm 5
     * with passengers in A and C gives normal, empty, normal, empty, empty.
     */
    private fun buildSeatCells(seatForm: Int, seatRowInfoGroup: List<RefundIndividualInfo>): List<SeatCell> {
        val seatRow = mutableListOf<SeatCell>()
        val size = seatForm
        for (i in 0..<size) {
            val seatRowInfo = seatRowInfoGroup.firstOrNull { StringUtil.getSeatColumn(it.seatCode).letter == seatColumnPositions[i].letter }
            val seatCell = if (seatRowInfo == null) {
                SeatCell.NotCurrentTypeSeat(0, seatColumnPositions[i])
            } else {
                SeatCell.NormalSeat(
                    StringUtil.getSeatRow(seatRowInfo.seatCode),
                    seatColumnPositions[i],
                    false,
                    seatRowInfo
                )
            }
            seatRow += seatCell
        }
        // Mirrors the column order so that it matches the reversed row order from buildSeatLists.
        return if (upDown) seatRow.reversed() else seatRow
    }

    /**
     * Makes one entry per train, numbered from 1. The car number comes from the first seat map
     * entry, or is 0 when there is none.
     */
    private fun buildStationInfos(refundPartCourseInfos: List<RefundPartCourseInfo>): List<RefundPartStationInfo> {
        return refundPartCourseInfos.mapIndexed { index, trainCourse ->
            val departureStationCode = StationCode.fromCode(trainCourse.depStCode)
            val arrivalStationCode = StationCode.fromCode(trainCourse.arvStCode)
            val equipmentCode = EquipmentCode.findByCode(trainCourse.equipmentCode)
            val carNumber: Int
            val isReserved: Boolean
            val seatMapInfo = trainCourse.seatMapInfo?.getOrNull(0)
            carNumber = seatMapInfo?.carNo ?: 0
            // Reserved only when a seat map entry exists, it has no seatForm, and the equipment's
            // seat type is neither green nor non-reserved.
            isReserved = seatMapInfo != null &&
                seatMapInfo.seatForm == null &&
                equipmentCode.seatType != SeatType.GREEN &&
                equipmentCode.seatType != SeatType.NON_RESERVED
            RefundPartStationInfo(index + 1, departureStationCode, arrivalStationCode, equipmentCode, carNumber, isReserved)
        }
    }

    /**
     * Lets the screen framework create this screen from a parsed page.
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return RefundPartFeeConfirmScreen(page, localizeMessageRepository)
        }
    }
}
