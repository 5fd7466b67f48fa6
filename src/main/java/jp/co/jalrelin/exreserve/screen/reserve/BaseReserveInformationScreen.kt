/*
 * Turns one reservation record from the server response into display-ready transit details: one
 * entry for the first train, plus a second and third when trainNum is at least 2 and at least 3.
 * parseReservedTrainDetail is the entry point for subclasses. For each train it decodes station,
 * train and equipment codes, parses times with Time.parseHHmm, and takes the car number and seat
 * layout from that train's seat number list through the two private helpers. Both helpers cut the
 * same seat strings: characters 0–1 give the car, 2–3 the row, and the rest the column letters.
 * Nothing is stored between calls, so every result depends only on the arguments passed.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.model.SeatPosition
import jp.co.jalrelin.exreserve.model.SeatPositionList
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail
import jp.co.jalrelin.exreserve.model.reservation.SuspendedInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCodeToday
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.TotalInformation
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

/**
 * 予約情報画面等で使うベースクラス
 *
 * 予約情報の内容を構築する
 */
open class BaseReserveInformationScreen protected constructor(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : BaseReserveSelectScreen(page, localizeMessageRepository) {

    /**
     * 号車番号を返す
     *
     * 指定がない場合は 0 が返る。
     *
     * @return 号車番号
     */
    private fun parseCarNumber(
        seatNumCount: Int?,
        goSeatNumList: List<TotalInformation.ReservedInfoList.GoSeatNumList>?
    ): Int {
        // When isNullOrZero holds for the count, or the list is null or empty, no car is assigned
        // and 0 is returned; callers pass this value straight into ReserveTransitDetail.
        if (seatNumCount.isNullOrZero() || goSeatNumList.orEmpty().isEmpty()) {
            return 0
        }
        // Only the first entry is read, so the car digits of any later seats are ignored. For
        // example "0712A" gives substring "07" and car 7. A string shorter than two characters, or
        // with non-digits there, makes substring or toInt throw.
        val value = goSeatNumList!![0].goSeatNum
        return value.substring(0, 2).toInt()
    }

    /**
     * 座席の列位置を返す
     *
     * @param seatNumCount 指定されているのはセットできる上限で、実際に指定されている数は seatNumCount
     * @param goSeatNumList セットできる上限の数だけリストがあり、指定されていない場合は「行指定」位置が空。実際に指定されている数までしか無いことに注意
     * @return 座席の位置情報リスト
     */
    private fun buildSeatPositionList(
        seatNumCount: Int?,
        goSeatNumList: List<TotalInformation.ReservedInfoList.GoSeatNumList>?
    ): SeatPositionList {
        // Only a null count or an empty list is caught here. A count of 0 also ends up empty,
        // because the loop below then runs no times.
        if (seatNumCount == null || goSeatNumList.isNullOrEmpty()) {
            return SeatPositionList.createEmpty()
        }
        // 行番号をキーに持ち、その行の座席リストを値に持つハッシュマップを構築する
        val hashMap = HashMap<Int, MutableList<SeatPosition>>()
        // Entries are indexed directly up to seatNumCount rather than up to the list size, so the
        // count must not exceed the number of entries in the list.
        for (i in 0 until seatNumCount) {
            val goSeatNum = goSeatNumList[i]
            // The row is taken from characters 2–3, so "0712A" gives row 12. A zero-padded value
            // such as "03" parses to 3.
            val row = goSeatNum.goSeatNum.substring(2, 4).toInt()

            // A, BC, CD などの値を解析
            val seatColumnPosition = SeatColumnPosition.fromLetter(goSeatNum.goSeatNum.substring(4))
            val narrow = goSeatNum.narrowSeatDispFlg.isNonZero()
            // Entries that decode to AISLE are dropped. They add no position and create no row
            // key, so a row containing only aisle entries does not appear in the result.
            if (seatColumnPosition != SeatColumnPosition.AISLE) {
                val seatPosition = SeatPosition(row, seatColumnPosition, narrow)
                // Seats are grouped by row number, and within a row they keep the order in which
                // they appear in the list.
                if (hashMap.containsKey(row)) {
                    hashMap[row]?.add(seatPosition)
                } else {
                    hashMap[row] = mutableListOf(seatPosition)
                }
            }
        }
        // HashMap makes no promise about the iteration order of its values, so the per-row lists
        // are handed to SeatPositionList in no defined row order.
        return SeatPositionList(hashMap.values.toList())
    }

    /**
     * Builds one ReserveTransitDetail per train, in travel order. The first train is always added,
     * even when trainNum is 0 or 1. changeable gates the downgrade marker.
     * departedAndSuspendedDisplay and suspendInfoDisplay decide whether the departed and suspended
     * flags are passed through or replaced by null; both default to false, so by default those two
     * flags are null.
     */
    protected fun parseReservedTrainDetail(
        localizeMessageRepository: LocalizeMessageRepository,
        info: TotalInformation.ReservedInfoList,
        changeable: Boolean,
        departedAndSuspendedDisplay: Boolean = false,
        suspendInfoDisplay: Boolean = false
    ): List<ReserveTransitDetail> {
        val reserveTransitDetailList = mutableListOf<ReserveTransitDetail>()
        val name1 = TrainCode.toDisplayName(
            info.go1stTrainCode,
            info.go1stRailstarFlg
        )
        val departureStation1 = StationCode.fromCode(info.go1stDepStCode)
        val arrivalStation1 = StationCode.fromCode(info.go1stArvStCode)
        // Scheduled times go to parseHHmm with no null check, unlike the predicted and undecided
        // times below, which are skipped when absent.
        val departureTime1 = Time.parseHHmm(info.go1stDepTime)
        val arrivalTime1 = Time.parseHHmm(info.go1stArvTime)
        // A missing train number becomes 0 rather than null.
        val trainNumber1 = info.go1stTrainNum ?: 0
        val carNumber1 = parseCarNumber(
            info.go1stSeatNumCount,
            info.go1stSeatNumList
        )
        val seatPositions1 = buildSeatPositionList(
            info.go1stSeatNumCount,
            info.go1stSeatNumList
        )
        // The smoking class value is handed to the repository, which returns the message builder
        // stored in the detail.
        val localizeMessageBuilder1 = localizeMessageRepository.buildLocalizeMessage(
            info.go1stSmokingClass
        )
        val seatType1 = EquipmentCode.fromCode(info.go1stEquipmentClassCode).seatType
        // Combines the scheduled formation, the equipment class and today's formation into one
        // value, each decoded by its own code type.
        val trainTypeAndEquipmentInfo1 = Train.TrainTypeAndEquipmentInfo(
            TrainTypeCode.fromValue(info.go1stFormation),
            TrainEquipmentCode.fromValue(info.go1stEquipmentClass),
            TrainTypeCodeToday.fromValue(info.go1stFormationToday)
        )
        // Set only when both conditions hold. For example, with changeable false the marker is
        // false whatever go1stGradeDownFlg holds.
        val downGradeItem1 = changeable && info.go1stGradeDownFlg.isNonZero()
        val equipType1 = EquipmentAdditionalInfo.fromValue(info.go1stEquipType)
        val delay1 = info.go1stDelayFlg_2
        // Each of these three times is parsed only when the response contains it; otherwise it
        // stays null.
        val predictedDepartureTime1 =
            info.go1stPredictionDepTime?.let { Time.parseHHmm(it) }
        val predictedArrivalTime1 =
            info.go1stPredictionArvTime?.let { Time.parseHHmm(it) }
        val  undecideDepartureTime1 =
            info.go1stUndecideDepTime?.let { Time.parseHHmm(it) }
        // Attention display flags default to 0 when the response omits them.
        val depAttentionDisplayType1 = info.depAttentionDispFlg1 ?: 0
        val arrAttentionDisplayType1 = info.arvAttentionDispFlg1 ?: 0
        // Null here means the caller did not ask for departed status, not that the train has not
        // departed.
        val departedType1 = if (departedAndSuspendedDisplay)
            info.departedFlg1 else null
        val supendType1 = if (suspendInfoDisplay) info.suspendedFlg1 else null
        // Suspended sections are converted whatever suspendInfoDisplay is; that parameter gates
        // only the suspended flag itself.
        val suspendedInfo1 = SuspendedInfo.fromSuspendedTrainSections(
            info.suspendList1
        )

        // Arguments are positional, and the suspended flag comes before the departed flag. Any
        // change to the constructor order must be mirrored in all three calls.
        reserveTransitDetailList.add(
            ReserveTransitDetail(
                name1,
                departureStation1,
                arrivalStation1,
                departureTime1,
                arrivalTime1,
                trainNumber1,
                carNumber1,
                seatPositions1,
                localizeMessageBuilder1,
                seatType1,
                trainTypeAndEquipmentInfo1,
                downGradeItem1,
                equipType1,
                delay1,
                predictedDepartureTime1,
                predictedArrivalTime1,
                undecideDepartureTime1,
                depAttentionDisplayType1,
                arrAttentionDisplayType1,
                supendType1,
                departedType1,
                suspendedInfo1
            )
        )
        // The second train repeats the first train's steps using the go2nd fields and the flags
        // ending in 2. It is read only when trainNum is at least 2.
        if (info.trainNum >= 2) {
            val name2 = TrainCode.toDisplayName(
                info.go2ndTrainCode,
                info.go2ndRailstarFlg
            )
            val departureStation2 = StationCode.fromCode(info.go2ndDepStCode)
            val arrivalStation2 = StationCode.fromCode(info.go2ndArvStCode)
            val departureTime2 = Time.parseHHmm(info.go2ndDepTime)
            val arrivalTime2 = Time.parseHHmm(info.go2ndArvTime)
            val trainNumber2 = info.go2ndTrainNum ?: 0
            val carNumber2 = parseCarNumber(
                info.go2ndSeatNumCount,
                info.go2ndSeatNumList
            )
            val seatPositions2 = buildSeatPositionList(
                info.go2ndSeatNumCount,
                info.go2ndSeatNumList
            )
            val localizeMessageBuilder2 = localizeMessageRepository.buildLocalizeMessage(
                info.go2ndSmokingClass
            )
            val seatType2 = EquipmentCode.fromCode(info.go2ndEquipmentClassCode).seatType
            val trainTypeAndEquipmentInfo2 = Train.TrainTypeAndEquipmentInfo(
                TrainTypeCode.fromValue(info.go2ndFormation),
                TrainEquipmentCode.fromValue(info.go2ndEquipmentClass),
                TrainTypeCodeToday.fromValue(info.go2ndFormationToday)
            )
            val downGradeItem2 = changeable && info.go2ndGradeDownFlg.isNonZero()
            val equipType2 = EquipmentAdditionalInfo.fromValue(info.go2ndEquipType)
            val delay2 = info.go2ndDelayFlg_2
            val predictedDepartureTime2 =
                info.go2ndPredictionDepTime?.let { Time.parseHHmm(it) }
            val predictedArrivalTime2 =
                info.go2ndPredictionArvTime?.let { Time.parseHHmm(it) }
            val  undecideDepartureTime2 =
                info.go2ndUndecideDepTime?.let { Time.parseHHmm(it) }
            val depAttentionDisplayType2 = info.depAttentionDispFlg2 ?: 0
            val arrAttentionDisplayType2 = info.arvAttentionDispFlg2 ?: 0
            val departedType2 = if (departedAndSuspendedDisplay)
                info.departedFlg2 else null
            val supendType2 = if (suspendInfoDisplay) info.suspendedFlg2 else null
            val suspendedInfo2 = SuspendedInfo.fromSuspendedTrainSections(
                info.suspendList2
            )

            val reserveTransitDetail = ReserveTransitDetail(
                name2,
                departureStation2,
                arrivalStation2,
                departureTime2,
                arrivalTime2,
                trainNumber2,
                carNumber2,
                seatPositions2,
                localizeMessageBuilder2,
                seatType2,
                trainTypeAndEquipmentInfo2,
                downGradeItem2,
                equipType2,
                delay2,
                predictedDepartureTime2,
                predictedArrivalTime2,
                undecideDepartureTime2,
                depAttentionDisplayType2,
                arrAttentionDisplayType2,
                supendType2,
                departedType2,
                suspendedInfo2
            )
            reserveTransitDetailList.add(reserveTransitDetail)
        }
        // The third train uses the go3rd fields and the flags ending in 3. A trainNum above 3
        // still yields at most three entries, because no further fields are read.
        if (info.trainNum >= 3) {
            val name3 = TrainCode.toDisplayName(
                info.go3rdTrainCode,
                info.go3rdRailstarFlg
            )
            val departureStation3 = StationCode.fromCode(info.go3rdDepStCode)
            val arrivalStation3 = StationCode.fromCode(info.go3rdArvStCode)
            val departureTime3 = Time.parseHHmm(info.go3rdDepTime)
            val arrivalTime3 = Time.parseHHmm(info.go3rdArvTime)
            val trainNumber3 = info.go3rdTrainNum ?: 0
            val carNumber3 = parseCarNumber(
                info.go3rdSeatNumCount,
                info.go3rdSeatNumList
            )
            val seatPositions3 = buildSeatPositionList(
                info.go3rdSeatNumCount,
                info.go3rdSeatNumList
            )
            val localizeMessageBuilder3 = localizeMessageRepository.buildLocalizeMessage(
                info.go3rdSmokingClass
            )
            val seatType3 = EquipmentCode.fromCode(info.go3rdEquipmentClassCode).seatType
            val trainTypeAndEquipmentInfo3 = Train.TrainTypeAndEquipmentInfo(
                TrainTypeCode.fromValue(info.go3rdFormation),
                TrainEquipmentCode.fromValue(info.go3rdEquipmentClass),
                TrainTypeCodeToday.fromValue(info.go3rdFormationToday)
            )
            val downGradeItem3 = changeable && info.go3rdGradeDownFlg.isNonZero()
            val equipType3 = EquipmentAdditionalInfo.fromValue(info.go3rdEquipType)
            val delay3 = info.go3rdDelayFlg_2
            val predictedDepartureTime3 =
                info.go3rdPredictionDepTime?.let { Time.parseHHmm(it) }
            val predictedArrivalTime3 =
                info.go3rdPredictionArvTime?.let { Time.parseHHmm(it) }
            val  undecideDepartureTime3 =
                info.go3rdUndecideDepTime?.let { Time.parseHHmm(it) }
            val depAttentionDisplayType3 = info.depAttentionDispFlg3 ?: 0
            val arrAttentionDisplayType3 = info.arvAttentionDispFlg3 ?: 0
            val departedType3 = if (departedAndSuspendedDisplay)
                info.departedFlg3 else null
            val supendType3 = if (suspendInfoDisplay) info.suspendedFlg3 else null
            val suspendedInfo3 = SuspendedInfo.fromSuspendedTrainSections(
                info.suspendList3
            )
            val reserveTransitDetail3 = ReserveTransitDetail(
                name3,
                departureStation3,
                arrivalStation3,
                departureTime3,
                arrivalTime3,
                trainNumber3,
                carNumber3,
                seatPositions3,
                localizeMessageBuilder3,
                seatType3,
                trainTypeAndEquipmentInfo3,
                downGradeItem3,
                equipType3,
                delay3,
                predictedDepartureTime3,
                predictedArrivalTime3,
                undecideDepartureTime3,
                depAttentionDisplayType3,
                arrAttentionDisplayType3,
                supendType3,
                departedType3,
                suspendedInfo3
            )
            reserveTransitDetailList.add(reserveTransitDetail3)
        }
        // The list holds one to three entries, ordered first, second, third, matching the travel
        // order of the record.
        return reserveTransitDetailList
    }
}
