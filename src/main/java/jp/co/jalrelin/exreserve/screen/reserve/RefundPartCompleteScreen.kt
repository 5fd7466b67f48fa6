/*
 * Builds the completion screen for a partial refund from a modify-reservation API response. It
 * copies the before and after passenger counts, fares, points and fee, and derives summary, detail
 * and per-train seat data from them. The init block depends on its order: trainCount and
 * allSeatsFree are set before buildProductInfo and buildTransitDetails read them, and reservedNum
 * is set before buildReserveDetail parses it. Seat codes are split into three per-train lists that
 * are matched to course legs by position. The product name comes from a DatabaseManager lookup by
 * the current language and ticket code.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.SeatPosition
import jp.co.jalrelin.exreserve.model.SeatPositionList
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPartCourseInfo
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.KosatsuCancelInfo
import jp.co.jalrelin.exreserve.model.schedule.Schedule
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo

class RefundPartCompleteScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository,
    private val databaseManager: DatabaseManager = DatabaseManagerImpl()
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * Kept as a property because plain constructor parameters are not visible inside member
     * functions, and buildTransitDetails needs the repository to build the smoking-class message.
     */
    private val repository: LocalizeMessageRepository = localizeMessageRepository

    // ==== 一部払戻し完了情報 ====

    /** サービス番号（予約番号） */
    val reservedNum: String

    /** 商品名サマリ用データ（新座席情報） */
    val productInfo: ProductInfo

    /** 予約詳細用乗車区間リスト（新座席情報） */
    val transitDetails: List<ReserveTransitDetail>

    /** 払戻前大人人数 */
    val beforeAdultCount: Int

    /** 払戻前小人人数 */
    val beforeChildCount: Int

    /** 払戻前運賃・料金（大人） */
    val beforeAdultFare: Price

    /** 払戻前運賃・料金（小人） */
    val beforeChildFare: Price

    /** 払戻前合計 */
    val beforeSumFare: Price

    /** 払戻後大人人数 */
    val afterAdultCount: Int

    /** 払戻後小人人数 */
    val afterChildCount: Int

    /** 払戻後運賃・料金（大人） */
    val afterAdultFare: Price

    /** 払戻後運賃・料金（小人） */
    val afterChildFare: Price

    /** 手数料 */
    val cancelFee: Price

    /** 払戻後合計 */
    val afterSumFare: Price

    /** 払戻前ポイント */
    val beforeUsePoint: Int?

    /** 払戻後ポイント */
    val afterUsePoint: Int?

    /** 払戻額 */
    val refundFare: Int

    /** 払戻後ポイント */
    val afterUsePointSnapshot: Int?

    /** 予約詳細情報（新座席情報） */
    val reserveDetail: ReserveDetail

    /**
     * Bundles the formatted departure day, reserveDetail and transitDetails, so it can only be
     * built after those three are set.
     */
    val schedule: Schedule

    /**
     * Number of legs from courseInfo.trainCnt. It is passed to RefundPartCourseInfo.fromCourseInfo
     * and also picks the last leg, at index trainCount - 1, for the arrival time.
     */
    private val trainCount: Int
    /**
     * True when every leg's equipment code equals EquipmentCode.FREE.code. An empty leg list also
     * gives true, because all() on an empty list returns true. When true, every departure and
     * arrival time on this screen is null.
     */
    private val allSeatsFree: Boolean
    val seatDecisionDate: String
    val longMidTermGuide: String
    val boardingGuide: String

    init {
        // The unchecked cast throws ClassCastException for any other response type, and
        // requireNotNull throws IllegalArgumentException when kosatsuCancelInfo is null.
        val response = page.response as ModifyReserveApiResponse
        val kosatsuCancelInfo = requireNotNull(response.kosatsuCancelInfo)

        // ── 座席リスト構築 ──
        val allSeatLists = buildIndividualInfoLists(kosatsuCancelInfo.kosatsuInfoList)

        // Holds the before-refund and after-refund blocks that the count and fare fields below
        // copy from.
        val completeInfo = kosatsuCancelInfo.kosatsuCancelConfirmInfo
        val completeInfoBefore = completeInfo.changeBeforeInfo
        val completeInfoAfter = completeInfo.changeAfterInfo

        // 乗車区間情報
        trainCount = kosatsuCancelInfo.courseInfo.trainCnt
        // This leg list is what allSeatsFree, productInfo and transitDetails all read.
        val partCourseInfo = RefundPartCourseInfo.fromCourseInfo(kosatsuCancelInfo.courseInfo, trainCount)

        // 全車自由席判定
        allSeatsFree = partCourseInfo.all { it.equipmentCode == EquipmentCode.FREE.code }

        // Must be assigned before buildReserveDetail runs, because that method calls
        // reservedNum.toInt().
        reservedNum = kosatsuCancelInfo.reservedNum

        // Runs after trainCount and allSeatsFree are assigned, since buildProductInfo reads both
        // properties. Its passenger count uses the after-refund numbers.
        productInfo = buildProductInfo(kosatsuCancelInfo, partCourseInfo, completeInfoAfter)

        // 乗車区間リスト構築
        transitDetails = buildTransitDetails(allSeatLists, partCourseInfo)

        beforeAdultCount = completeInfoBefore.beforeAdultCnt
        beforeChildCount = completeInfoBefore.beforeChildCnt
        beforeAdultFare = Price(completeInfoBefore.beforeAdultFare)
        beforeChildFare = Price(completeInfoBefore.beforeChildFare)
        beforeSumFare = Price(completeInfoBefore.beforeSumFare)
        // The after-refund counts here are the same values that buildProductInfo used for the
        // Passenger.
        afterAdultCount = completeInfoAfter.afterAdultCnt
        afterChildCount = completeInfoAfter.afterChildCnt
        afterAdultFare = Price(completeInfoAfter.afterAdultFare)
        afterChildFare = Price(completeInfoAfter.afterChildFare)
        // The fee comes from the top-level cancel info, not from the before/after confirm blocks.
        cancelFee = Price(kosatsuCancelInfo.cancelFee)
        afterSumFare = Price(completeInfoAfter.afterSumFare)
        beforeUsePoint = completeInfoBefore.beforeUsePoint
        afterUsePoint = completeInfoAfter.afterUsePoint
        refundFare = kosatsuCancelInfo.refundFare
        // Reads the same source value as afterUsePoint.
        afterUsePointSnapshot = completeInfoAfter.afterUsePoint
        // Depends on productInfo, so it must come after it. It also reads reservedNum and
        // allSeatsFree from the object.
        reserveDetail = buildReserveDetail(productInfo)

        // Formats the departure date from productInfo as a yyyyMMdd string for the schedule's day.
        schedule = Schedule(
            departureDay = DateUtil.format("yyyyMMdd", productInfo.departureDate),
            reservationDetail = reserveDetail,
            detailList = transitDetails
        )

        seatDecisionDate = kosatsuCancelInfo.courseInfo.seatDecisionDate

        // お知らせメッセージ構築
        longMidTermGuide =
            repository.buildLocalizeMessage(kosatsuCancelInfo.longMidTermGuideMessages).getJoinedString()
        boardingGuide = repository.buildLocalizeMessage(kosatsuCancelInfo.boardingGuideMessages).getJoinedString()
    }

    /**
     * Each passenger entry yields one item in each of three lists, taking go1St, go2Nd and go3Rd
     * seat codes in turn. userNumber is the 1-based position, so the third passenger gets 3 in all
     * three lists. Three lists are always returned whatever trainCount is, so a course with more
     * than three legs would make buildTransitDetails index past the end.
     */
    private fun buildIndividualInfoLists(kosatsuInfoList: List<KosatsuCancelInfo.KosatsuInfoList>): List<List<RefundIndividualInfo>> {
        // 1本目の列車の個人情報リスト（座席情報のみ）
        val individualInfoList1 = kosatsuInfoList.mapIndexed { index, item ->
            RefundIndividualInfo(
                userType = item.userType,
                userNumber = index + 1,
                seatCode = item.go1StSeatCode,
                highlightFlg = item.highlightFlg.isNonZero()
            )
        }

        // 2本目の列車の個人情報リスト（座席情報のみ）
        val individualInfoList2 = kosatsuInfoList.mapIndexed { index, item ->
            RefundIndividualInfo(
                userType = item.userType,
                userNumber = index + 1,
                seatCode = item.go2NdSeatCode,
                highlightFlg = item.highlightFlg.isNonZero()
            )
        }

        // 3本目の列車の個人情報リスト（座席情報のみ）
        val individualInfoList3 = kosatsuInfoList.mapIndexed { index, item ->
            RefundIndividualInfo(
                userType = item.userType,
                userNumber = index + 1,
                seatCode = item.go3RdSeatCode,
                highlightFlg = item.highlightFlg.isNonZero()
            )
        }

        // Index 0 is the first train, and so on; buildTransitDetails reads these with the leg's
        // own index.
        return listOf(
            individualInfoList1,
            individualInfoList2,
            individualInfoList3
        )
    }

    private fun buildProductInfo(
        kosatsuCancelInfo: KosatsuCancelInfo,
        partCourseInfo: List<RefundPartCourseInfo>,
        completeInfoAfter: KosatsuCancelInfo.KosatsuCancelConfirmInfo.ChangeAfterInfo
    ): ProductInfo {
        // 出発日文字列をDateオブジェクトに変換
        val depDate = DateUtil.parse(kosatsuCancelInfo.depDate)

        // 全車自由席の場合は時刻不要
        val departureTime = if (allSeatsFree) {
            null
        } else {
            // Departure comes from the first leg and arrival from the last. With trainCount 2, for
            // example, the arrival time is read from partCourseInfo[1].
            partCourseInfo[0].depTime.let { Time.parseHHmm(it) }
        }
        val arrivalTime = if (allSeatsFree) {
            null
        } else {
            partCourseInfo[trainCount - 1].arvTime.let { Time.parseHHmm(it) }
        }

        // Stations come from the overall journey codes, not from individual legs.
        val departureStation = kosatsuCancelInfo.depStCode.let { StationCode.fromCode(it) }
        val arrivalStation = kosatsuCancelInfo.arvStCode.let { StationCode.fromCode(it) }
        val passenger = Passenger(completeInfoAfter.afterAdultCnt, completeInfoAfter.afterChildCnt)
        val isNonReservedSeat = StringUtil.isNonReservedSeat(kosatsuCancelInfo.ticketCode)
        // The lookup can return null, in which case productName stays null.
        val product = databaseManager.findProduct(
            LocalizeLanguageManager.getLocalizeLanguage().languageCode,
            kosatsuCancelInfo.ticketCode
        )
        val productName = product?.name
        // The display flag counts as on for any nonzero value.
        val businessNumber = BusinessNumber.create(
            kosatsuCancelInfo.businessTripNoDispFlg.isNonZero(),
            kosatsuCancelInfo.businessTripNo
        )

        return ProductInfo(
            null,
            null,
            depDate,
            departureTime,
            arrivalTime,
            departureStation,
            arrivalStation,
            passenger,
            productName,
            isNonReservedSeat,
            businessNumber,
            null
        )
    }

    /**
     * reservedNum.toInt() throws NumberFormatException for a non-numeric number. Each checkNotNull
     * throws IllegalStateException when productInfo lacks a station or passenger.
     */
    private fun buildReserveDetail(productInfo: ProductInfo): ReserveDetail {
        val serviceNumber = reservedNum.toInt()
        val departureDate = productInfo.departureDate
        val departureStation = checkNotNull(productInfo.departureStation)
        val arrivalStation = checkNotNull(productInfo.arrivalStation)
        val productName = productInfo.productName
        val isNonReservedSeat = productInfo.isNonReservedSeat
        val departureTime = productInfo.departureTime
        val arrivalTime = productInfo.arrivalTime
        val passenger = checkNotNull(productInfo.passenger)
        val businessNumber = productInfo.businessNumber
        val allSeatsFree = this.allSeatsFree

        return ReserveDetail(
            ticketNumber = serviceNumber,
            departureDate = departureDate,
            ticket = null,
            departureStation = departureStation,
            arrivalStation = arrivalStation,
            productName = productName,
            isNonReservedSeat = isNonReservedSeat,
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            passenger = passenger,
            businessNumber = businessNumber,
            hasSeatAssignment = allSeatsFree
        )
    }

    /**
     * Produces one detail per leg, pairing each leg with the seat list at the same index in
     * allSeatLists.
     */
    private fun buildTransitDetails(
        allSeatLists: List<List<RefundIndividualInfo>>,
        partCourseInfo: List<RefundPartCourseInfo>
    ): List<ReserveTransitDetail> {
        return partCourseInfo.mapIndexed { index, item ->
            val trainId = item.trainNum ?: 0
            val equipmentCode = item.equipmentCode
            val departureStation = item.depStCode.let { StationCode.fromCode(it) }
            val arrivalStation = item.arvStCode.let { StationCode.fromCode(it) }

            // Same rule as buildProductInfo: when every leg is non-reserved, both times are null.
            val departureTime = if (allSeatsFree) {
                null
            } else {
                item.depTime.let { Time.parseHHmm(it) }
            }
            val arrivalTime = if (allSeatsFree) {
                null
            } else {
                item.arvTime.let { Time.parseHHmm(it) }
            }

            // 列車名
            val trainName = TrainCode.toDisplayName(item.trainCode, item.railstarFlg)

            // 座席位置情報
            val seatPositions =
                SeatPositionList(buildSeatPositions(allSeatLists[index]))

            // 座席表情報がなければ車両番号は0
            val carNo = item.seatMapInfo?.takeIf { it.isNotEmpty() }?.get(0)?.carNo ?: 0

            // Uses the repository property, because the constructor parameter is not reachable
            // here.
            val smokingClass = repository.buildLocalizeMessage(item.smokingClass)

            // シートタイプを取得
            val seatType = EquipmentCode.fromCode(equipmentCode).seatType
            val trainTypeAndEquipmentInfo = item.trainTypeAndEquipmentInfo
            val equipmentAdditionalInfo = EquipmentAdditionalInfo.fromEquipType(item.equipType)

            ReserveTransitDetail(
                trainCode = trainName,
                departureStaCode = departureStation,
                arrivalStaCode = arrivalStation,
                departureTime = departureTime,
                arrivalTime = arrivalTime,
                carriageNum = trainId,
                seatCarId = carNo,
                seatPositionList = seatPositions,
                smokingClass = smokingClass,
                equipmentClassCode = seatType,
                trainTypeAndEquipmentInfo = trainTypeAndEquipmentInfo,
                isGradeDown = false,
                equipmentAdditionalInfo = equipmentAdditionalInfo
            )
        }
    }

    /**
     * Drops highlighted passengers, then groups the rest by seat row, keeping rows in first-seen
     * order because groupBy preserves insertion order. For example, unhighlighted seats in rows 5,
     * 5 and 6 give two inner lists of sizes 2 and 1. An empty or fully highlighted input yields an
     * empty list.
     */
    private fun buildSeatPositions(individualInfoList: List<RefundIndividualInfo>): List<List<SeatPosition>> {
        return individualInfoList
            // ハイライト対象は除外
            .filterNot { it.highlightFlg }
            // 行ごとにグループ化
            .groupBy { StringUtil.getSeatRow(it.seatCode) }
            .values
            // `SeatPosition`のリストに変換
            .map { seatPositionList ->
                seatPositionList.map {
                    SeatPosition(
                        StringUtil.getSeatRow(it.seatCode),
                        StringUtil.getSeatColumn(it.seatCode),
                        false
                    )
                }
            }
    }

    /**
     * The superclass localizes first, then each transit detail localizes its own text with the
     * same converter.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)

        for (transitDetail in transitDetails) {
            transitDetail.localize(converter)
        }
    }

    /**
     * Creates the screen with the default DatabaseManagerImpl, because only the page and
     * repository are passed.
     */
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return RefundPartCompleteScreen(page, localizeMessageRepository)
        }
    }
}
