/*
 * Turns one search-result row, whose fields are flattened per leg with 1st/2nd/3rd prefixes, into
 * display-ready Train models and decides whether that row shows a delay. createTrainList reads
 * goTrainNum to decide how many legs to build, then converts each leg's raw codes, HHmm strings
 * and flag numbers through the code enums and Time.parseHHmm. hasDelayedTrain reads the same
 * per-leg delay getters plus a departure-passed flag. Both are member extensions, so a SearchList
 * can only call them inside this class or a subclass.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.enums.FormationEquipmentTypeForTrainInfo
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketAvailability
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCodeToday
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.InquireTransactionResult
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen

/**
 * Declared open so other reserve selection screens can extend it and inherit the two SearchList
 * extensions below.
 */
open class BaseReserveSelectScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * 列車の遅延判定
     */
    fun InquireTransactionResult.SearchList?.hasDelayedTrain(): Boolean =
        this?.run {
            // Checks the delay flags of all three legs whatever goTrainNum is, and also counts a
            // passed departure time as a delay; for example, a row with no delayed leg but a
            // non-zero depTimePassedFlg still returns true, while a null row returns false through
            // the elvis.
            listOf(getGo1stDelayFlg(), getGo2ndDelayFlg(), getGo3rdDelayFlg()).any { it.isDelayed() } ||
                    (depTimePassedFlg.isNonZero())
        } ?: false

    /**
     * Builds legs in order 1st, 2nd, 3rd, each gated by goTrainNum, so the result has
     * min(goTrainNum, 3) entries and is empty when goTrainNum is 0 or less.
     */
    fun InquireTransactionResult.SearchList.createTrainList(): List<Train> {
        // Filled only by the guarded blocks below; nothing else adds to it, so its order is always
        // leg order.
        val trains = mutableListOf<Train>()

        // 1本目の列車
        if (goTrainNum >= 1) {
            // Unlike legs 2 and 3, go1stTrainNum is used without a null assertion; the predicted,
            // undecided-departure and attention fields are nullable, so a missing time stays null
            // and a missing attention flag becomes 0.
            trains.add(
                Train(
                    trainCode = TrainCode.toDisplayName(go1stTrainCode, go1stRailstarFlg),
                    trainNum = go1stTrainNum,
                    trainTypeAndEquipmentInfo = Train.TrainTypeAndEquipmentInfo(
                        trainType = TrainTypeCode.fromFormation(go1stFormation),
                        trainEquipment = TrainEquipmentCode.fromValue(go1stEquipmentClass),
                        trainTypeToday = TrainTypeCodeToday.fromValue(
                            go1stFormationToday
                        )
                    ),
                    departureStation = StationCode.fromCode(
                        this.go1stDepStCode
                    ),
                    arrivalStation = StationCode.fromCode(this.go1stArvStCode),
                    departureTime = Time.parseHHmm(this.go1stDepTime),
                    arrivalTime = Time.parseHHmm(this.go1stArvTime),
                    predictionDepartureTime = this.go1stPredictionDepTime?.let(Time.Companion::parseHHmm),
                    predictionArrivalTime = this.go1stPredictionArvTime?.let(Time.Companion::parseHHmm),
                    undecidedDepartureTime = this.go1stUndecideDepTime?.let(Time.Companion::parseHHmm),
                    delayFlg = this.getGo1stDelayFlg(),
                    depAttentionDispFlg = this.depAttentionDispFlg1 ?: 0,
                    arvAttentionDispFlg = this.arvAttentionDispFlg1 ?: 0,
                    equipmentAdditionalInfoList = this.go1stEquipTypeList.map { EquipmentAdditionalInfo.fromGoEquipType(it.goEquipType) },
                    formationEquipmentTypeForTrainInfoList = this.go1stFormationEquipmentList.map {
                        // Each formation equipment entry is converted in list order, so an empty
                        // list from the response yields an empty list on the Train.
                        FormationEquipmentTypeForTrainInfo.fromCode(
                            it.goFormationEquipment
                        )
                    },
                    greenAvailability = TicketAvailability.fromSymbol(this.go1stEasyStateGreen),
                    reservedSeatAvailability = TicketAvailability.fromSymbol(
                        this.go1stEasyStateReservedSeat
                    ),
                    isIntervalFrameSettingFlg = this.train1IntervalFrameSettingFlg.isNonZero(),
                    firstTransitStationCode = StationCode.fromCode(this.go1stFirstStCode),
                    lastTransitStationCode = StationCode.fromCode(this.go1stLastStCode),
                    freeDispFlg = this.go1stFreeDispFlg,
                    isNoGreenFlg = this.is1stNoGreen()
                )
            )
        }

        // 2本目の列車
        if (goTrainNum >= 2) {
            // Reached only when goTrainNum is at least 2, and then go2ndTrainNum must be non-null
            // because of the !! assertion; this is the only leg that also sets isTransitChange.
            trains.add(
                Train(
                    trainCode = TrainCode.toDisplayName(go2ndTrainCode, go2ndRailstarFlg),
                    trainNum = go2ndTrainNum!!,
                    trainTypeAndEquipmentInfo = Train.TrainTypeAndEquipmentInfo(
                        trainType = TrainTypeCode.fromFormation(go2ndFormation),
                        trainEquipment = TrainEquipmentCode.fromValue(go2ndEquipmentClass),
                        trainTypeToday = TrainTypeCodeToday.fromValue(
                            go2ndFormationToday
                        )
                    ),
                    departureStation = StationCode.fromCode(
                        this.go2ndDepStCode
                    ),
                    arrivalStation = StationCode.fromCode(this.go2ndArvStCode),
                    departureTime = Time.parseHHmm(this.go2ndDepTime),
                    arrivalTime = Time.parseHHmm(this.go2ndArvTime),
                    predictionDepartureTime = this.go2ndPredictionDepTime?.let(Time.Companion::parseHHmm),
                    predictionArrivalTime = this.go2ndPredictionArvTime?.let(Time.Companion::parseHHmm),
                    undecidedDepartureTime = this.go2ndUndecideDepTime?.let(Time.Companion::parseHHmm),
                    delayFlg = this.getGo2ndDelayFlg(),
                    depAttentionDispFlg = this.depAttentionDispFlg2 ?: 0,
                    arvAttentionDispFlg = if (this.arvAttentionDispFlg2.isNullOrEmpty()) {
                        // For this leg the arrival attention flag is nullable text rather than a
                        // number, so both null and "" map to 0.
                        0
                    } else {
                        // Non-empty text is parsed as a decimal Int, for example "1" gives 1; the
                        // value must be numeric, since toInt throws NumberFormatException
                        // otherwise.
                        this.arvAttentionDispFlg2!!.toInt()
                    },
                    equipmentAdditionalInfoList = this.go2ndEquipTypeList.map { EquipmentAdditionalInfo.fromGoEquipType(it.goEquipType) },
                    formationEquipmentTypeForTrainInfoList = this.go2ndFormationEquipmentList.map {
                        FormationEquipmentTypeForTrainInfo.fromCode(
                            it.goFormationEquipment
                        )
                    },
                    greenAvailability = TicketAvailability.fromSymbol(this.go2ndEasyStateGreen),
                    reservedSeatAvailability = TicketAvailability.fromSymbol(
                        this.go2ndEasyStateReservedSeat
                    ),
                    isIntervalFrameSettingFlg = this.train2IntervalFrameSettingFlg.isNonZero(),
                    firstTransitStationCode = StationCode.fromCode(this.go2ndFirstStCode),
                    lastTransitStationCode = StationCode.fromCode(this.go2ndLastStCode),
                    freeDispFlg = this.go2ndFreeDispFlg,
                    isNoGreenFlg = this.is2ndNoGreen(),
                    isTransitChange = this.isTransitChangePossDisp()
                )
            )
        }

        // 3本目の列車
        if (goTrainNum >= 3) {
            // Same mapping as the first leg, but go3rdTrainNum must be non-null once goTrainNum is
            // 3 or more; there is no fourth leg, so a goTrainNum of 5 still yields three trains.
            trains.add(
                Train(
                    trainCode = TrainCode.toDisplayName(go3rdTrainCode, go3rdRailstarFlg),
                    trainNum = go3rdTrainNum!!,
                    trainTypeAndEquipmentInfo = Train.TrainTypeAndEquipmentInfo(
                        trainType = TrainTypeCode.fromFormation(go3rdFormation),
                        trainEquipment = TrainEquipmentCode.fromValue(go3rdEquipmentClass),
                        trainTypeToday = TrainTypeCodeToday.fromValue(
                            go3rdFormationToday
                        )
                    ),
                    departureStation = StationCode.fromCode(
                        this.go3rdDepStCode
                    ),
                    arrivalStation = StationCode.fromCode(this.go3rdArvStCode),
                    departureTime = Time.parseHHmm(this.go3rdDepTime),
                    arrivalTime = Time.parseHHmm(this.go3rdArvTime),
                    predictionDepartureTime = this.go3rdPredictionDepTime?.let(Time.Companion::parseHHmm),
                    predictionArrivalTime = this.go3rdPredictionArvTime?.let(Time.Companion::parseHHmm),
                    undecidedDepartureTime = this.go3rdUndecideDepTime?.let(Time.Companion::parseHHmm),
                    delayFlg = this.getGo3rdDelayFlg(),
                    depAttentionDispFlg = this.depAttentionDispFlg3 ?: 0,
                    arvAttentionDispFlg = this.arvAttentionDispFlg3 ?: 0,
                    equipmentAdditionalInfoList = this.go3rdEquipTypeList.map { EquipmentAdditionalInfo.fromGoEquipType(it.goEquipType) },
                    formationEquipmentTypeForTrainInfoList = this.go3rdFormationEquipmentList.map {
                        FormationEquipmentTypeForTrainInfo.fromCode(
                            it.goFormationEquipment
                        )
                    },
                    greenAvailability = TicketAvailability.fromSymbol(this.go3rdEasyStateGreen),
                    reservedSeatAvailability = TicketAvailability.fromSymbol(
                        this.go3rdEasyStateReservedSeat
                    ),
                    isIntervalFrameSettingFlg = this.train3IntervalFrameSettingFlg.isNonZero(),
                    firstTransitStationCode = StationCode.fromCode(this.go3rdFirstStCode),
                    lastTransitStationCode = StationCode.fromCode(this.go3rdLastStCode),
                    freeDispFlg = this.go3rdFreeDispFlg,
                    isNoGreenFlg = this.is3rdNoGreen()
                )
            )
        }

        // Example: goTrainNum 2 returns [leg 1, leg 2].
        return trains
    }
}
