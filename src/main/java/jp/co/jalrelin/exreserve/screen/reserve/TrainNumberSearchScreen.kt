/*
 * Builds the state of a train-number search form from a reservation API response, and turns the
 * user's input into the request that submits the search. All of the work happens during
 * construction. The init block casts the page response and derives the selectable departure dates.
 * applyCondition then splits the station lists at the "000" marker, reads train codes, passenger
 * counts and flags into read-only properties, and pre-fills searchParameter with the selections
 * the response marks. Every setter is private, so these properties stay fixed after construction.
 * createSearchAction takes a TrainNumberSearchParameter and builds either a modify or a new
 * reservation request, depending on isRswp240Page(), filling three train slots.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import java.util.Calendar
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.RoundTripDisplayType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.DateItem
import jp.co.jalrelin.exreserve.model.form.DateItemList
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberInput
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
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

/**
 * 列車番号指定画面 (RSWP200A)
 *
 * @property dateItemList 日付一覧情報
 * @property adultCountValue 大人 > 人数
 * @property adultCountNumValue 選択可能な大人の最大人数
 * @property childCountNumValue 小人の人数の選択肢数
 * @property childCountValue 小人 > 人数
 * @property isSmokingClassDisplay 喫煙席の表示
 * @property defaultDepDate デフォルトの出発日
 * @property isEtokuCheckDisplayed 在庫有のみ指定チェックボックスの表示
 * @property equipmentTypes 設備の種類
 * @property equipmentDisplayFlag 設備情報表示フラグ
 * @property depStationChoices 乗車駅（「000」より前の駅）
 * @property depStations 乗車駅（「000」より後の駅）
 * @property trainCodes1 第１列車番号
 * @property jointSt1Stations 第１経由駅
 * @property isJointSt1Multiple 経由駅は2駅以上あるか
 * @property hasJointSt1 経由駅があるかどうか
 * @property trainCodes2 第２列車番号
 * @property jointSt2Stations 第２経由駅
 * @property isJointSt2Multiple 経由駅Bは2駅以上あるか
 * @property isJointSt2 経由駅Bがあるかどうか
 * @property trainCodes3 第３列車番号
 * @property arrStationChoices 降車駅（「000」より前の駅）
 * @property arrStations 降車駅（「000」より後の駅）
 * @property searchParameter 列車番号指定検索の入力情報
 * @property isRoundTrip 往復切替
 * @property roundTripDisplayType 往復の表示状態
 * @property isTravel 往路情報の引継ぎ有無
 * @property isBusinessTrip 出張行事番号の表示
 * @property suspensionUrl 事故などが発生したときのURL
 */
class TrainNumberSearchScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) : NormalScreen(page, localizeMessageRepository) {

    /**
     * 往復切替
     */
    var isRoundTrip: Boolean = false
        private set

    /**
     * 大人 > 人数
     */
    var adultCountValue: Int = 0
        private set

    /**
     * 小人  > 人数
     */
    var childCountValue: Int = 0
        private set

    /**
     * 出張行事番号表示フラグ
     */
    var isBusinessTrip: Boolean = false
        private set

    /**
     * Largest adult count that can be chosen, copied from adultCntNum; nothing here checks
     * adultCountValue against it.
     */
    var adultCountNumValue: Int = 0
        private set

    /**
     * Number of child-count choices, copied from childCntNum.
     */
    var childCountNumValue: Int = 0
        private set

    /**
     * 在庫有のみ指定チェックボックスの表示
     */
    var isEtokuCheckDisplayed: Boolean = false
        private set

    /**
     * True when smokingClassDisplayFlg is non-zero; the smoking choice itself goes into
     * searchParameter.isSmoking.
     */
    var isSmokingClassDisplay: Boolean = false
        private set

    /**
     * Raw equipmentDisplayFlg value, stored without conversion.
     */
    var equipmentDisplayFlag: Int = 0
        private set

    /**
     * 往路情報の引継ぎ有無
     */
    var isTravel: Boolean = false
        private set

    /**
     * True only when the first joint-station list contains the "000" marker; stays false when that
     * list is null.
     */
    var hasJointSt1: Boolean = false
        private set

    var isJointSt2: Boolean = false
        private set

    /**
     * Departure stations after the "000" marker; when the marker is absent, indexOf gives -1 and
     * this holds the whole list.
     */
    var depStations = listOf<StationCode>()
        private set

    /**
     * Only the joint stations after the "000" marker; entries before it are dropped, unlike the
     * departure and arrival lists, which keep them as choices.
     */
    var jointSt1Stations = listOf<StationCode>()
        private set

    /**
     * 経由駅は2駅以上あるか
     */
    var isJointSt1Multiple: Boolean = true
        private set

    var jointSt2Stations = listOf<StationCode>()
        private set

    /**
     * 経由駅Bは2駅以上あるか
     */
    var isJointSt2Multiple: Boolean = true
        private set
    /**
     * Arrival stations after the "000" marker, split by the same rule as depStations.
     */
    var arrStations = listOf<StationCode>()
        private set
    /**
     * Stations before the "000" marker; empty when the marker is absent, since no index is below
     * -1.
     */
    var depStationChoices = listOf<StationCode>()
        private set
    var arrStationChoices = listOf<StationCode>()
        private set
    /**
     * trainCodes1 keeps every entry, empty codes included, while trainCodes2 and trainCodes3 drop
     * entries whose code is empty.
     */
    var trainCodes1 = listOf<TrainCode>()
        private set
    var trainCodes2 = listOf<TrainCode>()
        private set
    var trainCodes3 = listOf<TrainCode>()
        private set
    /**
     * The reference never changes, but its properties are mutable; applyCondition pre-fills them
     * from the response's selected entries.
     */
    val searchParameter = TrainNumberSearchParameter()
    /**
     * Stays GONE until applyCondition maps roundTripCheckDisplayFlg.
     */
    var roundTripDisplayType = RoundTripDisplayType.GONE
        private set
    var equipmentTypes = listOf<SelectEquipmentType>()
        private set
    /**
     * Copied as received; nothing here uses it to pick an item in dateItemList.
     */
    var defaultDepDate = ""
        private set
    var suspensionUrl = ""
        private set

    /**
     * Has no initial value, so Kotlin requires the init block to assign it, which it does before
     * applyCondition runs.
     */
    var dateItemList: DateItemList
        private set

    init {
        // The cast requires the page response to be a NewReserveApiResponse, otherwise
        // ClassCastException is thrown; requireNotNull throws IllegalArgumentException when
        // inputCondition is missing.
        val res = page.response as NewReserveApiResponse
        val condition: InputCondition = requireNotNull(res.inputCondition) { "inputCondition is null" }

        // Chooses between two ranges: true lists days through lastDepDate inclusive, false stops
        // before longReservationStartDate. An empty longReservationStartDate means no such limit,
        // so the result is true.
        val longPeriodEnabled = if (condition.longReservationStartDate.isNotEmpty()) {
            val first = DateUtil.toCalendar(condition.firstDepDate)
            val last = DateUtil.toCalendar(condition.lastDepDate)
            // Example with the first day on day 1 and the last on day 30: a long start on day 20
            // gives day 19, which is not after day 30, so the result is false and the list covers
            // days 1 to 19. A long start on day 40 gives day 39, so the result is true and the
            // list covers days 1 to 30.
            val longPeriod = DateUtil.toCalendar(condition.longReservationStartDate).apply {
                add(Calendar.DATE, -1)
            }

            when {
                // The day before the long-period start lies before the first date, so the whole
                // range is already past that start and the full range is used.
                longPeriod.before(first) -> true
                // With a reversed range, the list runs from the first date to the day before the
                // long-period start, which lies on or after the first date here.
                last.before(first) -> false
                else -> longPeriod.after(last)
            }
        } else {
            true
        }
        // end and longPeriod must agree: lastDepDate is passed with true so buildDateList includes
        // it, and longReservationStartDate with false so that day is excluded.
        dateItemList =
            buildDateList(
                inputCondition = condition,
                start = condition.firstDepDate,
                end = if (longPeriodEnabled) condition.lastDepDate else condition.longReservationStartDate,
                longPeriod = longPeriodEnabled
            )

        // Fills all remaining properties and searchParameter from the same condition.
        applyCondition(condition)
    }

    /**
     * Emits one DateItem per day, from start up to but not including end, or including end when
     * longPeriod is true. An end on or before start gives an empty list.
     */
    private fun buildDateList(
        inputCondition: InputCondition,
        start: String,
        end: String,
        longPeriod: Boolean
    ): DateItemList {
        val dateItems = mutableListOf<DateItem>()

        val firstDepDate = DateUtil.toCalendar(start)
        val lastDepDate = DateUtil.toCalendar(end).apply {
            // 終了日を一覧に含める
            if (longPeriod) {
                // Moving the bound one day forward lets the strict before() loop include the end
                // day itself.
                add(Calendar.DATE, 1)
            }
        }
        // Calendar is mutable, so the loop advances a clone and leaves firstDepDate unchanged.
        val calendar = firstDepDate.clone() as Calendar
        // システム日付（yyyyMMdd）
        val systemDate: String? =
            page?.response?.systemDate

        val holidays = inputCondition.holidayList
        val excludeDates = inputCondition.blackoutDateList
        // Each day is formatted as yyyyMMdd and compared by exact string match against systemDate,
        // the holiday codes and the blackout dates; a null systemDate marks no day as today.
        while (calendar.before(lastDepDate)) {
            val yyyymmdd = DateUtil.format("yyyyMMdd", calendar.time)
            val isToday = systemDate == yyyymmdd
            val isHoliday = holidays.any { it.holidayCode == yyyymmdd }
            val enable = excludeDates.none { it.blackoutDate == yyyymmdd }
            // Blackout days are listed but not selectable, and this method always sets isAvailable
            // to false.
            dateItems.add(
                DateItem(
                    requestValue = yyyymmdd,
                    date = calendar.time,
                    isWithToday = isToday,
                    isHoliday = isHoliday,
                    isSelectable = enable,
                    isAvailable = false
                )
            )
            // Calendar.add carries across month and year ends, so the loop needs no special
            // handling for them.
            calendar.add(Calendar.DATE, 1)
        }
        return DateItemList(dateItems)
    }

    /**
     * Applies the response's input condition to the properties and searchParameter. Station lists
     * use a "000" entry as a divider between choices and stations, and entries whose selected flag
     * is non-zero become the initial selections.
     */
    private fun applyCondition(condition: InputCondition) {
        /**
         * 出発駅一覧
         */
        condition.depStList.map { it.depStCodelist }.apply {
            // Example: codes A, B, 000, C, D give depStationChoices A, B and depStations C, D; the
            // marker itself is excluded from both.
            val byIndex = indexOf("000")
            depStationChoices = mapIndexed { index, s -> if (index < byIndex) s else null }.filterNotNull().map { StationCode.fromCode(it) }
            depStations = mapIndexed { index, s -> if (index > byIndex) s else null }.filterNotNull().map { StationCode.fromCode(it) }
        }
        /**
         * 選択中の出発駅
         */
        val depSt =
            condition.depStList
                .firstOrNull { it.depStSelected.isNonZero() }
                ?.depStCodelist

        // A null list leaves hasJointSt1 false and jointSt1Stations empty.
        condition.jointSt1List?.apply {
            val codes = map { it.jointStCode }
            val i = codes.indexOf("000")
            // Without the marker, i is -1 and every code passes the index > i test.
            hasJointSt1 = i != -1

            /**
             * 経由駅リスト
             */
            jointSt1Stations =
                codes.mapIndexed { index, s -> if (index > i) s else null }.filterNotNull().map { StationCode.fromCode(it) }
        }
        // Counts every entry, the "000" marker included; a null, empty or one-entry list gives
        // false, overwriting the initial true.
        isJointSt1Multiple = condition.jointSt1List.let { list -> !list.isNullOrEmpty() && list.size != 1 }

        /**
         * 経由駅Bがあるかどうか
         */
        condition.jointSt2List?.apply {
            val codes = map { it.jointStCode }
            val index = codes.indexOf("000")
            isJointSt2 = index != -1

            /**
             * 経由駅Bリスト
             */
            jointSt2Stations =
                codes.mapIndexed { idx, s -> if (idx > index) s else null }.filterNotNull().map { StationCode.fromCode(it) }
        }
        // Same rule for the second joint-station list.
        isJointSt2Multiple = condition.jointSt2List.let { list -> !list.isNullOrEmpty() && list.size != 1 }

        // When trainConditionList is null, the train code lists stay empty and
        // searchParameter.trainNumberInputs keeps its default.
        condition.trainConditionList?.apply {
            /**
             * 列車番号指定
             */
            val trainCodeNum1 = goTrainNo1.trim { it <= ' ' }
            trainCodes1 =
                trainCode1List.map { TrainCode.fromCode(it.trainCode1) }
            // One input per selected first-train entry, so there can be several. goTrainNo1 is
            // trimmed of leading and trailing characters up to the space character, while
            // goTrainNo2 and goTrainNo3 are passed as received.
            val inputItems =
                trainCode1List
                    .filter { it.trainCode1SelectedFlg.isNonZero() }
                    .map {
                        // depSt is null when no departure entry has a non-zero selected flag.
                        TrainNumberInput(
                            depSt = depSt,
                            trainCode = it.trainCode1,
                            trainCodeNum = trainCodeNum1
                        )
                    }
                    .toMutableList()

            /**
             * 第２列車の乗車駅（経由駅）
             */
            val jointSt1 =
                condition.jointSt1List?.filter { it.jointStCode != "000" }?.firstOrNull { it.jointStSelected == 1 }?.jointStCode

            /**
             * 第２列車番号指定
             */
            val trainCode2List = trainCode2List
            // The second train is considered only when its list has entries; otherwise inputItem2
            // is null and trainCodes2 stays empty.
            val inputItem2 = if (!trainCode2List.isNullOrEmpty()) {
                trainCodes2 = trainCode2List.filter { it.trainCode2.isNotEmpty() }.map { TrainCode.fromCode(it.trainCode2) }

                // Only the first selected entry counts. Its boarding station is the joint station
                // whose jointStSelected is exactly 1, skipping the "000" marker, or null when none
                // is.
                trainCode2List
                    .firstOrNull { it.trainCode2SelectedFlg.isNonZero() }
                    ?.let {
                        TrainNumberInput(
                            depSt = jointSt1,
                            trainCode = it.trainCode2,
                            trainCodeNum = goTrainNo2
                        )
                    }
            } else {
                null
            }
            /**
             * 第３列車の乗車駅（経由駅B）
             */
            val jointSt2 =
                condition.jointSt2List?.filter { it.jointStCode != "000" }?.firstOrNull { it.jointStSelected == 1 }?.jointStCode

            /**
             * 第3列車番号指定
             */
            val trainCode3List = trainCode3List
            // Same handling as the second train, using the second joint-station list as the
            // boarding station.
            val inputItem3 = if (!trainCode3List.isNullOrEmpty()) {
                trainCodes3 = trainCode3List.filter { it.trainCode3.isNotEmpty() }.map { TrainCode.fromCode(it.trainCode3) }
                trainCode3List
                    .firstOrNull { it.trainCode3SelectedFlg.isNonZero() }
                    ?.let {
                        TrainNumberInput(
                            depSt = jointSt2,
                            trainCode = it.trainCode3,
                            trainCodeNum = goTrainNo3
                        )
                    }
            } else null

            // The order is all selected first-train entries, then the second train, then the
            // third, with nulls dropped. createSearchAction maps positions 0 to 2 onto slots 1 to
            // 3, so one first-train entry plus a third train but no second puts the third train in
            // slot 2.
            searchParameter.trainNumberInputs =
                inputItems.apply {
                    addAll(listOfNotNull(inputItem2, inputItem3))
                }
        }
        /*
        ===============================================================
        降車駅プルダウン
        ===============================================================
        */
        condition.arvStList.map { it.arvStCodelist }.let {
            // Same "000" split as the departure list.
            val byIndex = it.indexOf("000")
            arrStationChoices = it.mapIndexed { index, s -> if (index < byIndex) s else null }.filterNotNull().map { code -> StationCode.fromCode(code) }
            arrStations = it.mapIndexed { index, s -> if (index > byIndex) s else null }.filterNotNull().map { code -> StationCode.fromCode(code) }
        }
        /*
        ===============================================================
        降車駅　駅一覧項目選択処理
        ===============================================================
        */
        condition.arvStList.firstOrNull { it.arvStSelected.isNonZero() }?.arvStCodelist?.let {
            // When no arrival entry is selected, arrivalStationCode keeps its default.
            searchParameter.arrivalStationCode = it
        }
        /*
        ===============================================================
        往復切替
        ===============================================================
        */
        roundTripDisplayType = RoundTripDisplayType.fromCode(condition.roundTripCheckDisplayFlg)
        // The switch state is mirrored into searchParameter so a submitted search carries it.
        isRoundTrip = condition.roundTripCheck.isNonZero()
        searchParameter.isRoundTrip = isRoundTrip
        /**
         * 大人 > 人数
         */
        adultCountValue = condition.adultCntList.first { it.adultCntSelected.isNonZero() }.adultCnt
        // The first{} call above throws NoSuchElementException when no adult entry is selected;
        // otherwise the selected count is copied into searchParameter.
        searchParameter.adultCount = adultCountValue
        /**
         * 大人 > 人数 選択可能な最大人数
         */
        adultCountNumValue = condition.adultCntNum

        // first{} throws the same way when no child entry is selected.
        childCountValue = condition.childCntList.first { it.childCntSelected.isNonZero() }.childCnt
        searchParameter.childCount = childCountValue

        /**
         * 小人の人数の選択肢数
         */
        childCountNumValue = condition.childCntNum

        /**
         * 喫煙席指定
         */
        isSmokingClassDisplay = condition.smokingClassDisplayFlg.isNonZero()
        // True only when some entry that isNullOrZero does not reject has smokingClassCodelist 2.
        searchParameter.isSmoking = (
            condition.smokingClassDisplayList
                .any {
                    !it.smokingClassSelected.isNullOrZero() && it.smokingClassCodelist == 2
                }
        )

        /**
         * 往路情報引き継ぎ
         */
        isTravel = condition.travelFlg.isNonZero()

        /**
         * 出張行事番号を表示する
         */
        isBusinessTrip = condition.travelFlg.isNonZero() || condition.businessTripNoDisplayFlg.isNonZero()
        // travelFlg alone makes isBusinessTrip true, even with the display flag at zero; seatGrade
        // then receives businessTripNo, or "" when that is null.
        if (isBusinessTrip) {
            searchParameter.seatGrade = condition.businessTripNo.orEmpty()
        }
        /**
         * 在庫有のみ指定チェックボックスの表示
         */
        isEtokuCheckDisplayed = condition.etokuCheckDisplayFlg.isNonZero()
        /*
        ===============================================================
        「在庫有のみ指定」チェックボックスの制御
        在庫有指定が「0」以外（「1」か未受信）の場合はON、「0」の場合はOFFに設定する。
        ===============================================================
        */
        if (condition.etokuCheckDisplayFlg.isNonZero()) {
            // Set only when the checkbox is displayed, otherwise isEtokuCheck keeps its default;
            // any non-zero etokuCheck turns it on.
            searchParameter.isEtokuCheck = condition.etokuCheck != 0
        }
        /*
        ===============================================================
        設備項目選択処理
        ===============================================================
        */
        equipmentTypes = condition.equipmentDisplayList.map { SelectEquipmentType.fromCode(it.equipmentCodelist) }

        // Falls back to SELECT_UNSPECIFIED's code when no equipment entry is selected.
        searchParameter.selectedEquipmentTypeCode = condition.equipmentDisplayList.firstOrNull { it.equipmentSelected.isNonZero() }?.equipmentCodelist ?: SelectEquipmentType.SELECT_UNSPECIFIED.code

        /*
        ===============================================================
        変数に格納
        ===============================================================
        */
        /*
        設備情報表示フラグ
        */
        equipmentDisplayFlag = condition.equipmentDisplayFlg

        /*
        デフォルトの出発日
        */
        defaultDepDate = condition.defaultDepDate

        /*
        　事故などが発生したときのURL
        */
        suspensionUrl = condition.suspentionUrl
    }

    /**
     * Always true for this screen.
     */
    fun isSearchScreen(): Boolean = true

    /**
     * 「列車指定検索」ボタン押下処理
     */
    fun createSearchAction(param: TrainNumberSearchParameter): Action {
        // When isRswp240Page() is true, a modify-reservation request is built; otherwise a
        // new-reservation request.
        return if (isRswp240Page()) {
            ModifyReserveApiRequest(
                pageId = "RSWP240A301",
                actionId = "RSWP240AIDA050"
            ).apply {
                setJyoshaBi(param.dateValue)
                /**
                 * 列車番号指定（最大3件）
                 */
                for (i in 0..2) {
                    // All three slots are always set. Example: with two inputs, slots 1 and 2 get
                    // their values and slot 3 gets three empty strings.
                    var depSt: String? = null
                    var trainCode: String? = null
                    var trainCodeNum: String? = null
                    // Positions beyond the input count stay null, and inputs after the third are
                    // never read.
                    if (i < param.trainNumberInputs.size) {
                        param.trainNumberInputs[i].apply {
                            depSt = this.departureStationCode
                            trainCode = this.trainCode
                            trainCodeNum = this.trainNumber
                        }
                    }
                    // Null fields are sent as empty strings.
                    val depStInput = depSt ?: ""
                    val trainCodeInput = trainCode ?: ""
                    val trainCodeNumInput = trainCodeNum ?: ""

                    when (i) {
                        0 -> {
                            setJointStCode1(depStInput)
                            setTrainCode1(trainCodeInput)
                            setTrainCodeNum1(trainCodeNumInput)
                        }

                        1 -> {
                            setJointStCode2(depStInput)
                            setTrainCode2(trainCodeInput)
                            setTrainCodeNum2(trainCodeNumInput)
                        }

                        2 -> {
                            setJointStCode3(depStInput)
                            setTrainCode3(trainCodeInput)
                            setTrainCodeNum3(trainCodeNumInput)
                        }
                    }
                }

                setOffStCd(offStCd = param.arrivalStationCode)
                setUserCode(userCode = param.userCode)
                setUserPwd(userPwd = param.userPwd)
                // Sends the selected adult count.
                setAdultCnt(adultCnt = param.adultCount.toString())
                // The boolean is sent as "1" or "0".
                setEtokuFlag(etokuFlag = param.isEtokuCheck.let { if (it) "1" else "0" })
                // Cleared first; it is overwritten below only when the response and flags allow.
                setBusinessTripNo(businessTripNo = "")
                val res = page?.response
                /**
                 * 出張行事番号の設定
                 */
                if (res is ModifyReserveApiResponse) {
                    // When isTravel is true, seatGrade is always sent; otherwise only when
                    // businessTripNoDisplayFlg is non-zero. A response of another type leaves the
                    // number empty.
                    val condition = res.inputCondition
                    /**
                     * 往路情報を引き継がない場合
                     */
                    if (isTravel.not()) {
                        /**
                         * 出張行事番号を表示する場合
                         */
                        if (condition?.businessTripNoDisplayFlg.isNonZero()) {
                            setBusinessTripNo(businessTripNo = param.seatGrade)
                        }
                    } else {
                        setBusinessTripNo(businessTripNo = param.seatGrade)
                    }
                }

                // Both branches end by sending etokuAriNaiFlag and fromDate from the parameter.
                setEtokuAriNaiFlag(etokuAriNaiFlag = param.etokuAriNaiFlag)
                setFromDate(fromDate = param.fromDate)
            }.let {
                Action(request = it)
            }
        } else {
            // Unlike the modify branch, this request also sends travelFlg and roundTripFlg, and
            // the trip number depends only on the display flag.
            NewReserveApiRequest(
                "RSWP200A201",
                "RSWP200AIDA106"
            ).apply {
                setJyoshaBi(param.dateValue)
                /**
                 * 列車番号指定（最大3件）
                 */
                for (i in 0..2) {
                    var depSt: String? = null
                    var trainCode: String? = null
                    var trainCodeNum: String? = null
                    if (i < param.trainNumberInputs.size) {
                        param.trainNumberInputs[i].apply {
                            depSt = this.departureStationCode
                            trainCode = this.trainCode
                            trainCodeNum = this.trainNumber
                        }
                    }
                    val depStInput = depSt ?: ""
                    val trainCodeInput = trainCode ?: ""
                    val trainCodeNumInput = trainCodeNum ?: ""

                    when (i) {
                        0 -> {
                            setJointStCode1(depStInput)
                            setTrainCode1(trainCodeInput)
                            setTrainCodeNum1(trainCodeNumInput)
                        }

                        1 -> {
                            setJointStCode2(depStInput)
                            setTrainCode2(trainCodeInput)
                            setTrainCodeNum2(trainCodeNumInput)
                        }

                        2 -> {
                            setJointStCode3(depStInput)
                            setTrainCode3(trainCodeInput)
                            setTrainCodeNum3(trainCodeNumInput)
                        }
                    }
                }

                setOffStCd(offStCd = param.arrivalStationCode)
                setUserCode(userCode = param.userCode)
                setUserPwd(userPwd = param.userPwd)
                // The selected adult count is sent, as in the modify branch.
                setAdultCnt(adultCnt = param.adultCount.toString())
                setEtokuFlag(etokuFlag = param.isEtokuCheck.let { if (it) "1" else "0" })
                setBusinessTripNo(businessTripNo = "")
                // Always "0" here, whatever isTravel holds.
                setTravelFlg(travelFlg = "0")
                setRoundTripFlg(roundTripFlg = param.roundTripCode)

                val res = page?.response
                /**
                 * 出張行事番号を表示する場合
                 */
                if (res is NewReserveApiResponse) {
                    val condition = res.inputCondition
                    // seatGrade is sent only when the response's display flag is non-zero;
                    // otherwise the number stays empty.
                    if (condition?.businessTripNoDisplayFlg.isNonZero()) {
                        setBusinessTripNo(businessTripNo = param.seatGrade)
                    }
                }

                setEtokuAriNaiFlag(etokuAriNaiFlag = param.etokuAriNaiFlag)
                setFromDate(fromDate = param.fromDate)
            }.let {
                Action(request = it)
            }
        }
    }

    /**
     * Builds this screen from a parsed page; all parsing happens in the constructor.
     */
    class Parser : ScreenParser() {

        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen =
            TrainNumberSearchScreen(page, localizeMessageRepository)

    }

}
