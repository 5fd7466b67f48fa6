/*
 * Builds the state of a train time search screen from the inputCondition of a parsed page, and
 * turns that state into request Actions. The page response must be a ModifyReserveApiResponse or a
 * NewReserveApiResponse. The init block builds two date lists with buildDateItems, then
 * applyCondition copies the selected hour, minute, stations, passenger counts and option flags
 * into private fields and into searchParameter. createNextAction replays the private fields
 * captured at load, while createSearchAction and createNonReservedSeatAction send values from a
 * parameter object the caller supplies. isRswp240Page() chooses between a ModifyReserveApiRequest
 * and a NewReserveApiRequest, and isSpecifiedPage chooses which page id and action id pair goes
 * into it.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import java.util.ArrayList
import java.util.Calendar
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.extension.hasValue
import jp.co.jalrelin.exreserve.extension.padLeftZeros
import jp.co.jalrelin.exreserve.extension.toIntOrSelf
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.RoundTripDisplayType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.DateItem
import jp.co.jalrelin.exreserve.model.form.DateItemList
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.parameter.TrainNonReservedSeatSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.reservation.SearchNearTime
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.InputCondition
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

// 列車時間検索画面
class TrainTimeSearchScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {


    /**
     * Builds a TrainTimeSearchScreen for a parsed page. Construction runs the init block, so parse
     * throws when the response type or inputCondition is not accepted there.
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen =
            TrainTimeSearchScreen(page, localizeMessageRepository)
    }

    // 出発時間リスト
    var depTimeList = emptyList<String>()
        private set

    // 出発分リスト
    var depMinuteList = emptyList<String>()
        private set

    // 出発駅のリスト(区切りより後)
    var depStationsAfter = emptyList<StationCode>()
        private set

    // 到着駅のリスト(区切りより後)
    var arvStationsAfter = emptyList<StationCode>()
        private set

    // 出発駅のリスト(区切りより前)
    var depStationsBefore = emptyList<StationCode>()
        private set

    // 到着駅のリスト(区切りより前)
    var arvStationsBefore = emptyList<StationCode>()
        private set

    // 往復指定表示の種別
    var roundTripDisplayType: RoundTripDisplayType = RoundTripDisplayType.GONE
        private set

    // 往復指定チェック
    private var roundTripChecked = false

    // 時刻指定列車検索パラメータ
    val searchParameter: TrainTimeSearchParameter = TrainTimeSearchParameter()

    // 編成選択肢の一覧
    var equipmentTypes: List<SelectEquipmentType> = emptyList()
        private set

    // defaultDepDate
    var defaultDepDate: String = ""
        private set

    // 初期出発日
    private var initialDepDate: String? = null

    // 全期間の日付選択肢
    val depDateItems: DateItemList

    // 検索範囲に応じた日付選択肢
    val midDateItems: DateItemList

    /**
     * Makes one DateItem per calendar day, starting at firstDepDate. When availableHoliday is true
     * the last day is included. When it is false the list stops the day before lastDepDate, which
     * lets the caller cut the range just before a given start day.
     */
    private fun buildDateItems(
        inputCondition: InputCondition,
        firstDepDate: String,
        lastDepDate: String,
        availableHoliday: Boolean = true
    ): DateItemList {
        val dateItems = mutableListOf<DateItem>()

        // Both bounds go through DateUtil.parseCalendar. The loop steps a clone, so startDate
        // itself is never moved.
        val startDate = DateUtil.parseCalendar(firstDepDate)
        val endDate = DateUtil.parseCalendar(lastDepDate)

        val tmpDate = startDate.clone() as Calendar

        // Pushing the end forward one day turns the exclusive before() test into an inclusive one.
        // For first day D and last day D+2, true gives D, D+1 and D+2, while false gives only D
        // and D+1.
        if (availableHoliday) {
            endDate.add(Calendar.DATE, 1)
        }

        // If the page or its response has no systemDate, no item is marked isWithToday.
        val systemDate = page?.response?.systemDate

        val holidayList = inputCondition.holidayList

        val blackoutDateList = inputCondition.blackoutDateList

        // If lastDepDate is earlier than firstDepDate, the loop never runs and the list is empty.
        while (tmpDate.before(endDate)) {
            // The same yyyyMMdd text is compared against systemDate, holidayCode and blackoutDate,
            // and is also sent back as requestValue. These values must therefore share that format
            // to match.
            val tmpDateStr = DateUtil.format("yyyyMMdd", tmpDate.time) // yyyyMMdd
            val systemDateFlag = systemDate == tmpDateStr
            val holidayFlag = holidayList.any { it.holidayCode == tmpDateStr }
            val blackoutFlag = blackoutDateList.any { it.blackoutDate == tmpDateStr }

            // Blackout days stay in the list but are marked not selectable. Every item starts with
            // isAvailable false.
            dateItems.add(
                DateItem(
                    requestValue = tmpDateStr,
                    date = tmpDate.time,
                    isWithToday = systemDateFlag,
                    isHoliday = holidayFlag,
                    isSelectable = !blackoutFlag,
                    isAvailable = false
                )
            )

            tmpDate.add(Calendar.DATE, 1)
        }

        return DateItemList(dateItems)
    }

    // 往復指定チェックON/OFF
    val isRoundTripChecked: Boolean
        get() = roundTripChecked

    // etokuチェック欄の表示/非表示
    private var etokuDisplayed = false

    // etokuチェック欄表示の場合、true
    val isEtokuDisplayed: Boolean
        get() = etokuDisplayed

    // こだま・つばめ間自由席表示の場合、true
    private var kodamaTsubameFreeDisplayed = false

    val isKodamaTsubameFreeDisplayed: Boolean
        get() = kodamaTsubameFreeDisplayed

    // 乗継なし表示の場合、true
    private var noTransitDisplayed = false

    val isNoTransitDisplayed: Boolean
        get() = noTransitDisplayed

    // 社用番号表示の場合、true
    private var businessTripNoDisplayed = false

    val isBusinessTripNoDisplayed: Boolean
        get() = businessTripNoDisplayed

    // 喫煙区分の表示/非表示
    private var smokingClassDisplayed: Boolean = false
    val isSmokingClassDisplayed: Boolean
        get() = smokingClassDisplayed

    // 旅行フラグ
    private var travel = false

    val isTravel: Boolean
        get() = travel

    // 成人人数
    private var adultCount = 0

    // 成人人数
    private var adultCountNum = 0

    // 成人人数
    val adultCountValue: Int
        get() = adultCount

    /**
     * adultCountNumValue exposes inputCondition.adultCntNum unchanged. adultCountValue instead
     * comes from the adultCnt of the selected adultCntList entry.
     */
    val adultCountNumValue: Int
        get() = adultCountNum

    // 小児人数
    private var childCount = 0

    // 小児人数
    private var childCountNum = 0

    // 小児人数
    val childCountValue: Int
        get() = childCount

    /**
     * Same split as for adults: childCntNum as given, against the selected childCnt.
     */
    val childCountNumValue: Int
        get() = childCountNum

    //　編成選択肢の表示/非表示
    private var equipmentDisplayFlag = 0

    //　編成選択肢の表示/非表示
    val equipmentDisplayFlagValue: Int
        get() = equipmentDisplayFlag


    // ページIDがRSWP240A211またはRSWP200A110の場合、trueを返す
    val isSpecifiedPage: Boolean
        get() = (
                page?.pageId == "RSWP240A211" ||
                        page?.pageId == "RSWP200A110"
                )


    override fun requiresReauth() = true

    // 画面の初期条件で検索するAction
    fun createNextAction(): Action {
        // Builds the first search from the values applyCondition captured at load. It reads
        // depTime and depMinute, not searchParameter, so the near-time adjustment made at the end
        // of applyCondition does not reach this request.
        var screenAction: Action
        var param: ModifyReserveApiRequest

        // Both branches set the same values in the same order. The modify request uses named
        // setters, and the new-reservation request uses numbered ones.
        if (isRswp240Page()) {
            param = if (isSpecifiedPage) {
                ModifyReserveApiRequest(
                    "RSWP240A211",
                    "RSWP240AIDA021"
                )
            } else {
                ModifyReserveApiRequest(
                    "RSWP240A201",
                    "RSWP240AIDA011"
                )
            }

            // initialDepDate is the inputCondition.defaultDepDate read in init.
            param.setDateValue(initialDepDate)
            param.setDepHour(depTime?.padLeftZeros(2))
            param.setDepMinute(depMinute?.padLeftZeros(2))
            // depArvFlag 0 is sent as "1"; any other value, including 1, is sent as "2".
            param.setRoundTripCode(if (depArvFlag == 0) "1" else "2")
            param.setDepartureStationCode(depStCode)
            param.setArrivalStationCode(arvStCode)
            param.setAdultCount(adultCount.toString())
            param.setChildCount(childCount.toString())
            param.setTicketTypeCode(smokingClass.toString())

            param.setReservedOnlyCode(etokuCheck.toString())
            param.setSeatGrade(businessTripNo)
            param.setRemark("")
            param.setRemarkCode("")

            param.setGreenCarCode(kodamaTubameFree.toString())

            // The fixed seat code follows isSpecifiedPage only: "1" on the specified page and "0"
            // otherwise. It does not depend on the round-trip check.
            param.setFixedSeatCode((if (isSpecifiedPage) {
                1
            } else {
                0
            }).toString())
            // The lateinit is always set by applyCondition, either from the selected equipment
            // entry or to SELECT_UNSPECIFIED.code, so reading it here cannot fail once
            // construction has finished.
            param.setEquipmentCode(equipmentCodeForSearchTrainName)
            screenAction = Action(param)

        } else {
            // Here setY152 receives an Int, while the modify branch passes the same choice as a
            // String.
            var request: NewReserveApiRequest
            request = if (isSpecifiedPage) {
                NewReserveApiRequest(
                    "RSWP200A110",
                    "RSWP200AIDA002"
                )
            } else {
                NewReserveApiRequest(
                    "RSWP200A101",
                    "RSWP200AIDA001"
                )
            }

            // setY101 to setY109 take the date, hour, minute, departure/arrival code, both
            // stations and both passenger counts, in the same order as the modify branch.
            request.setY101(initialDepDate)
            request.setY102(depTime?.padLeftZeros(2))
            request.setY103(depMinute?.padLeftZeros(2))
            request.setY104(if (depArvFlag == 0) "1" else "2")
            request.setY105(depStCode)
            request.setY106(arvStCode)
            request.setY107(adultCount.toString())
            request.setY108(childCount.toString())
            request.setY109(smokingClass.toString())
            request.setReservedOnlyCode(etokuCheck.toString())
            request.setY112(businessTripNo)
            request.setY116("")
            request.setY119("")
            request.setY150(kodamaTubameFree.toString())
            request.setY152(if (isSpecifiedPage) {
                1
            } else {
                0
            })
            request.setY153(equipmentCodeForSearchTrainName)
            screenAction = Action(request)
        }
        return screenAction
    }

    // 検索パラメータで検索するAction
    fun createSearchAction(searchParameter: TrainTimeSearchParameter?): Action {
        // Sends the values the caller edited on screen rather than the load-time fields. The
        // action ids differ from those in createNextAction, while the page ids follow the same
        // isSpecifiedPage choice.
        if (isRswp240Page()) {
            val param = if (isSpecifiedPage) {
                ModifyReserveApiRequest(
                    "RSWP240A211",
                    "RSWP240AIDA069"
                )
            } else {
                ModifyReserveApiRequest(
                    "RSWP240A201",
                    "RSWP240AIDA049"
                )
            }

            // With a null parameter, the request carries only the page id and action id, and no
            // search values.
            if (searchParameter != null) {
                param.setDateValue(searchParameter.dateValue)
                // searchParameter.stationCode holds the hour and remark holds the minute, because
                // applyCondition stored them there. Both go through padLeftZeros(2) like the
                // load-time values.
                param.setDepHour(searchParameter.stationCode?.padLeftZeros(2))
                param.setDepMinute(searchParameter.remark?.padLeftZeros(2))
                param.setRoundTripCode(searchParameter.roundTripCode)
                param.setDepartureStationCode(searchParameter.departureStationCode)
                param.setArrivalStationCode(searchParameter.arrivalStationCode)
                param.setAdultCount(searchParameter.adultCountText)
                param.setChildCount(searchParameter.childCountText)
                param.setTicketTypeCode(searchParameter.ticketTypeCode)
                param.setReservedOnlyCode(searchParameter.reservedOnlyCode)
                param.setSleeperSeatCode(searchParameter.sleeperSeatCode)
                param.setSeatGrade(
                    if (businessTripNoDisplayed) searchParameter.seatGrade else "" // 社用番号表示時のみ、設定
                )
                param.setRemark("")
                param.setRemarkCode("")
                param.setGreenCarCode(searchParameter.greenCarCode)
                // Only this search path sets a new flag; createNextAction leaves it unset.
                param.setNewFlag("1")
                param.setFixedSeatCode(searchParameter.fixedSeatCode.toString())
                param.setEquipmentCode(searchParameter.selectedEquipmentTypeCode)
            }
            return Action(param)

        } else {
            val param = if (isSpecifiedPage) {
                NewReserveApiRequest(
                    "RSWP200A110",
                    "RSWP200AIDA013"
                )
            } else {
                NewReserveApiRequest(
                    "RSWP200A101",
                    "RSWP200AIDA003"
                )
            }

            if (searchParameter != null) {
                param.setY101(searchParameter.dateValue)
                param.setY102(searchParameter.stationCode?.padLeftZeros(2))
                param.setY103(searchParameter.remark?.padLeftZeros(2))
                param.setY104(searchParameter.roundTripCode)
                param.setY105(searchParameter.departureStationCode)
                param.setY106(searchParameter.arrivalStationCode)
                param.setY107(searchParameter.adultCountText)
                param.setY108(searchParameter.childCountText)
                param.setY109(searchParameter.ticketTypeCode)
                param.setReservedOnlyCode(searchParameter.reservedOnlyCode)
                param.setY144(searchParameter.sleeperSeatCode)
                param.setY112(
                    if (businessTripNoDisplayed) searchParameter.seatGrade else "" // 社用番号表示時のみ、設定
                )
                // The new-reservation branch also sends disabledSeatCode through setY146, and
                // fixed Y113 and Y151 values, which the modify branch does not set in this form.
                param.setY113("0")
                param.setY116("")
                param.setY119("")
                param.setY146(searchParameter.disabledSeatCode)
                param.setY150(searchParameter.greenCarCode)
                param.setY151("1")
                param.setY152(searchParameter.fixedSeatCode)
                param.setY153(searchParameter.selectedEquipmentTypeCode)
            }

            return Action(param)
        }
    }

    // 自由席検索用のAction
    fun createNonReservedSeatAction(searchParameter: TrainNonReservedSeatSearchParameter?): Action {
        // Always uses the RSWP200A101 page and the RSWP200AIDA301 action, whatever isRswp240Page()
        // or isSpecifiedPage say. It never builds a ModifyReserveApiRequest.
        val param =
            NewReserveApiRequest(
                "RSWP200A101",
                "RSWP200AIDA301"
            )

        // No time, round-trip, seat-type or equipment fields are sent here, only date, stations,
        // counts, the reserved-only and disabled-seat codes, the conditional seat grade and the
        // fixed-seat code.
        if (searchParameter != null) {
            param.setY101(searchParameter.dateValue)
            param.setY105(searchParameter.departureStationCode)
            param.setY106(searchParameter.arrivalStationCode)
            param.setY107(searchParameter.adultCountText)
            param.setY108(searchParameter.childCountText)
            param.setReservedOnlyCode(searchParameter.reservedOnlyCode)
            param.setY112(
                if (businessTripNoDisplayed) searchParameter.seatGrade else "" // 社用番号表示時のみ、設定
            )
            param.setY146(searchParameter.disabledSeatCode)
            param.setY152(searchParameter.fixedSeatCode)
        }

        return Action(param)
    }

    // 変更（RSWP240A211）用のAction
    fun createModifyRoundTripAction() =
        Action(
            ModifyReserveApiRequest(
                "RSWP240A211",
                "RSWP240AIDA100"
            ),
            true
        )

    // 変更（RSWP240A201）用のAction
    fun createModifyAction() =
        Action(
            ModifyReserveApiRequest(
                "RSWP240A201",
                "RSWP240AIDA012"
            ),
            true
        )

    // 以下、初期条件
    // 出発時・分
    private var depTime: String? = null

    /**
     * depMinute is the minute text of the selected depMinuteList entry, kept as is; depTime is
     * converted by toIntOrSelf.
     */
    private var depMinute: String? = null

    // 出発・到着区分
    private var depArvFlag = 0

    // 出発駅コード
    private var depStCode: String? = null

    // 到着駅コード
    private var arvStCode: String? = null

    // 喫煙区分
    private var smokingClass = 0

    // こだま・つばめ自由席フラグ
    private var kodamaTubameFree = 0

    // etokuチェック値
    private var etokuCheck = 0

    // 社用番号
    private var businessTripNo: String? = null

    // 編成コード
    private lateinit var equipmentCodeForSearchTrainName: String

    /**
     * The initial-condition properties above must stay declared above this block. Kotlin runs
     * property initializers and init blocks in text order, so a property moved below would be
     * reset to its initializer after applyCondition has set it.
     */
    init {
        // The when smart-casts to one of the two response types so that inputCondition can be
        // read. Any other response, including null, throws UnknownScreenFlowException.
        val response = when (page.response) {
            is ModifyReserveApiResponse -> page.response
            is NewReserveApiResponse -> page.response
            else -> throw UnknownScreenFlowException()
        }

        // A missing inputCondition fails construction with an IllegalArgumentException carrying
        // this message.
        val inputCondition = requireNotNull(response.inputCondition) { "inputCondition is null" }

        val midReservStartDate = inputCondition.midReservationStartDate

        // Read again at the end of applyCondition into defaultDepDate, so both hold the same text.
        initialDepDate = inputCondition.defaultDepDate

        //　全期間の日付リスト作成
        depDateItems = buildDateItems(
            inputCondition,
            inputCondition.firstDepDate,
            inputCondition.lastDepDate
        )

        // trueなら最終出発日まで、falseなら中間予約開始日の前日までを検索範囲とする
        val midReservationStartDateAreValid = when {
            // An empty mid start date means there is no cut, so midDateItems covers the full
            // range.
            midReservStartDate.isEmpty() -> true
            else -> {
                val firstDate = DateUtil.parseCalendar(inputCondition.firstDepDate)
                val lastDate = DateUtil.parseCalendar(inputCondition.lastDepDate)
                // The day before the mid start is tested against the range. With first D and last
                // D+10: a mid start of D+5 gives D+4, inside the range, so the result is false and
                // the list runs D to D+4. A mid start of D gives D-1, before first, so the result
                // is true and the full range is used. A mid start of D+12 gives D+11, after last,
                // which is also true.
                val midDate = DateUtil.parseCalendar(midReservStartDate).apply { add(Calendar.DAY_OF_MONTH, -1) }
                midDate.before(firstDate) || (!lastDate.before(firstDate) && midDate.after(lastDate))
            }
        }

        //　検索範囲に応じた日付リスト作成
        midDateItems = buildDateItems(
            inputCondition,
            inputCondition.firstDepDate,
            if (midReservationStartDateAreValid) inputCondition.lastDepDate else midReservStartDate,
            midReservationStartDateAreValid
        )

        // Runs after both date lists exist, and sets every remaining field, including the lateinit
        // equipment code.
        applyCondition(inputCondition)
    }

    /**
     * Copies the page's selections into the private fields used by createNextAction and into
     * searchParameter, which the screen later passes back to createSearchAction. Several steps use
     * first(), which throws NoSuchElementException when no entry carries a non-zero selected flag.
     */
    private fun applyCondition(inputCondition: InputCondition) {
        // When depTimeConditionList is null, the hour and minute lists stay empty, depTime and
        // depMinute stay null, and depArvFlag stays 0.
        inputCondition.depTimeConditionList?.let { depTimeCondition ->
            depTimeList = depTimeCondition.depTimeList
                .map { it.depTime.toIntOrSelf() }.filter { it.hasValue() }

            // The selected hour passes through toIntOrSelf like the list entries, so it matches
            // the format of depTimeList.
            depTime = depTimeCondition.depTimeList
                .filter { it.depTimeSelectedFlg.isNonZero() }
                .map { it.depTime.toIntOrSelf() }
                .first()

            // The hour and minute are kept in stationCode and remark of searchParameter, and
            // createSearchAction reads them back from those fields.
            searchParameter.stationCode = depTime
            searchParameter.hours = ArrayList(depTimeList)

            depMinuteList = depTimeCondition.depMinuteList
                .map { it.depMinute }
                .filter { it.hasValue() }

            depMinute = depTimeCondition.depMinuteList
                .filter { it.depMinuteSelectedFlg.isNonZero() }
                .map { it.depMinute }
                .first()

            searchParameter.remark = depMinute
            searchParameter.minutes = ArrayList(depMinuteList)

            depArvFlag = depTimeCondition.depArvList
                .filter { it.depArvSelectedFlg.isNonZero() }
                .map { it.depArvFlg }
                .first()

            // Only flag 1 counts as arrival. Any other selected value leaves isArrival false, but
            // createNextAction still sends it as "2".
            searchParameter.isArrival = (depArvFlag == 1)
        }

        // 出発駅リスト変換
        val depStList = inputCondition.depStList
        val depStCodeList = depStList.map { it.depStCodelist }
        // The "000" entry splits the list and is left out of both halves. If it is absent, indexOf
        // returns -1, so the before list is empty and the after list holds every station.
        val depStCursorIndex = depStCodeList.indexOf("000")

        depStationsBefore = depStCodeList
            .filterIndexed { index, _ -> index < depStCursorIndex }
            .map { StationCode.fromCode(it) }

        depStationsAfter = depStCodeList
            .filterIndexed { index, _ -> index > depStCursorIndex }
            .map { StationCode.fromCode(it) }

        // The selected code comes from the full list and may lie on either side of the split.
        depStCode = depStList
            .filter { it.depStSelected.isNonZero() }
            .map { it.depStCodelist }
            .first()

        searchParameter.departureStationCode = depStCode!!

        // 到着駅リスト変換
        val arvStList = inputCondition.arvStList
        val arvStCodeList = arvStList.map { it.arvStCodelist }
        val arvStCursorIndex = arvStCodeList.indexOf("000")

        arvStationsBefore = arvStCodeList
            .filterIndexed { index, _ -> index < arvStCursorIndex }
            .map { StationCode.fromCode(it) }

        arvStationsAfter = arvStCodeList
            .filterIndexed { index, _ -> index > arvStCursorIndex }
            .map { StationCode.fromCode(it) }

        arvStCode = arvStList
            .filter { it.arvStSelected.isNonZero() }
            .map { it.arvStCodelist }
            .first()

        searchParameter.arrivalStationCode = arvStCode!!

        // 往復チェック欄の表示状態
        roundTripDisplayType = RoundTripDisplayType.fromCode(inputCondition.roundTripCheckDisplayFlg)

        // searchParameter.isFixedSeat mirrors the round-trip check here, while createNextAction
        // fills its fixed seat code from isSpecifiedPage instead.
        roundTripChecked = inputCondition.roundTripCheck.isNonZero()
        searchParameter.isFixedSeat = roundTripChecked

        // first with a predicate throws when no adult entry is selected; the same applies to the
        // child list below.
        adultCount = inputCondition.adultCntList
            .first { it.adultCntSelected.isNonZero() }
            .adultCnt

        searchParameter.adultCount = adultCount
        adultCountNum = inputCondition.adultCntNum

        childCount = inputCondition.childCntList
            .first { it.childCntSelected.isNonZero() }
            .childCnt

        searchParameter.childCount = childCount
        childCountNum = inputCondition.childCntNum

        smokingClassDisplayed = inputCondition.smokingClassDisplayFlg.isNonZero()
        // isGreenCar is true only when a selected entry (not null and not zero) has
        // smokingClassCodelist 2.
        val hasValidSmokingClassSelected = inputCondition.smokingClassDisplayList.any {
            !it.smokingClassSelected.isNullOrZero() && it.smokingClassCodelist == 2
        }
        searchParameter.isGreenCar = hasValidSmokingClassSelected

        // Unlike the counts, having no selected smoking class does not throw; smokingClass falls
        // back to 1.
        smokingClass = inputCondition.smokingClassDisplayList
            .filter { it.smokingClassSelected.isNonZero() }
            .map { it.smokingClassCodelist }
            .firstOrNull() ?: 1

        // All etoku state changes only when its display flag is non-zero. Otherwise isReservedOnly
        // keeps its existing value and etokuCheck stays 0.
        inputCondition.etokuCheckDisplayFlg.also { flag ->
            if (flag.isNonZero()) {
                val etokuCheckValue = inputCondition.etokuCheck
                // A null etokuCheck sets isReservedOnly true but stores etokuCheck as 0, so
                // createNextAction sends "0" in that case.
                searchParameter.isReservedOnly = (etokuCheckValue == null || etokuCheckValue != 0)
                etokuCheck = inputCondition.etokuCheck ?: 0
                etokuDisplayed = true
            }
        }

        travel = inputCondition.travelFlg.isNonZero()

        // The travel flag alone is enough to show the business trip number and to fill seatGrade.
        // That in turn lets createSearchAction send the seat grade.
        if (travel || inputCondition.businessTripNoDisplayFlg.isNonZero()) {
            businessTripNoDisplayed = true
            searchParameter.seatGrade = inputCondition.businessTripNo ?: ""
        }
        // Stored in every case, so createNextAction sends it even when the field is hidden.
        businessTripNo = inputCondition.businessTripNo ?: ""

        noTransitDisplayed = inputCondition.noTransitCheckDspFlg.isNonZero()
        // The no-transit check is stored as isSleeperSeat, and the kodama/tsubame free flag below
        // is stored as isDisabledSeat. createSearchAction reads them back from those names.
        searchParameter.isSleeperSeat = inputCondition.noTransitCheck.isNonZero()

        kodamaTsubameFreeDisplayed = inputCondition.kodamaTsubameFreeDspFlg.isNonZero()
        searchParameter.isDisabledSeat = inputCondition.kodamaTubameFreeFlg.isNonZero()
        kodamaTubameFree = inputCondition.kodamaTubameFreeFlg

        equipmentTypes = inputCondition.equipmentDisplayList
            .map { SelectEquipmentType.fromCode(it.equipmentCodelist) }

        // The first selected equipment entry wins. With none selected, the code becomes
        // SELECT_UNSPECIFIED.code.
        equipmentCodeForSearchTrainName = inputCondition.equipmentDisplayList
            .firstOrNull { it.equipmentSelected.isNonZero() }
            ?.equipmentCodelist ?: SelectEquipmentType.SELECT_UNSPECIFIED.code

        searchParameter.selectedEquipmentTypeCode = equipmentCodeForSearchTrainName

        equipmentDisplayFlag = inputCondition.equipmentDisplayFlg

        // 変更時、または時分が未選択（--）の場合は近い時分を初期値にセット
        if (isRswp240Page() || searchParameter.stationCode == "--" || searchParameter.remark == "--") {
            // This block only changes searchParameter's hour and minute, and only when
            // SearchNearTime reports a nearest time. The hour again goes through toIntOrSelf to
            // match the list format.
            val nearTime = SearchNearTime(depTimeList, depMinuteList)
            if (nearTime.hasNearestTime()) {
                searchParameter.stationCode = nearTime.getHourText().toIntOrSelf()
                searchParameter.remark = nearTime.getMinuteText()
            }
        }

        // Comes from the same inputCondition.defaultDepDate as initialDepDate, but it is publicly
        // readable.
        defaultDepDate = inputCondition.defaultDepDate
    }

}
