/*
 * Builds the partial-refund confirmation screen from a ModifyReserveApiResponse and produces the
 * follow-up requests. The constructor reads the cancel info once: it splits per-passenger seat
 * codes into per-leg lists, turns the course data into product info and per-train before/after
 * seat groups, and copies the before/after counts, fares, points, cancel fee and masked cards into
 * properties. isAllFree and trainCount must be set before buildProductInfo runs, because that
 * method reads both. After construction, localize passes the converter down to each train detail,
 * and the two action builders create the confirm and payment requests for the next step.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.SeatPosition
import jp.co.jalrelin.exreserve.model.SeatPositionList
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPartCourseInfo
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.model.reservation.RefundPartTrainDetail
import jp.co.jalrelin.exreserve.model.reservation.Seat
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.KosatsuCancelInfo
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo

class RefundPartConfirmScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository,
    databaseManager: DatabaseManager = DatabaseManagerImpl()
) : NormalScreen(page, localizeMessageRepository) {

    private val messageRepository: LocalizeMessageRepository
    private val databaseManager: DatabaseManager

    val trainDetails: List<RefundPartTrainDetail>
    val productInfo: ProductInfo

    private val trainCount: Int
    var beforeAdultCount: Int; private set
    var beforeChildCount: Int; private set
    var beforeAdultFare: Price; private set
    var beforeChildFare: Price; private set
    var beforeSumFare: Price; private set
    var afterAdultCount: Int; private set
    var afterChildCount: Int; private set
    var afterAdultFare: Price; private set
    var afterChildFare: Price; private set
    val cancelFee: Price
    var afterSumFare: Price; private set
    val beforeUsePoint: Int?
    val afterUsePoint: Int?
    var beforeCreditCard: CreditCard?; private set
    var afterCreditCard: CreditCard?; private set
    val isSecurityCodeDisplayed: Boolean
    private val isAllFree: Boolean

    init {
        messageRepository = localizeMessageRepository
        this.databaseManager = databaseManager

        // The response must be a ModifyReserveApiResponse, or this cast throws ClassCastException;
        // the requireNotNull on the next line throws IllegalArgumentException when the cancel info
        // is missing.
        val response = page.response as ModifyReserveApiResponse
		val cancelInfo = requireNotNull(response.kosatsuCancelInfo)

		// Gives three lists, one per leg (first, second and third seat code), each with every
		// passenger in the same order; buildTrainDetails picks a list by course index.
		val individualInfo = toIndividualInfoLists(cancelInfo.kosatsuInfoList)

		val cancelConfirmInfo = cancelInfo.kosatsuCancelConfirmInfo
		// trainCount - 1 is the index of the last course in buildProductInfo, so it has to match
		// the course list's size whenever at least one leg is not free.
		trainCount = cancelInfo.courseInfo.trainCnt
		val courseInfoList =
			RefundPartCourseInfo.fromCourseInfo(cancelInfo.courseInfo, trainCount)

		val changeBeforeInfo =
			cancelConfirmInfo.changeBeforeInfo
		val changeAfterInfo =
			cancelConfirmInfo.changeAfterInfo

		// 全経路無料席
        isAllFree = courseInfoList.all {
            // This must be assigned before buildProductInfo is called, since that method reads it;
            // until then the field still holds false. An empty course list makes all() return
            // true, so no course is indexed.
            it.equipmentCode == EquipmentCode.FREE.code
		}

		// Product Info
		productInfo = buildProductInfo(
			cancelInfo,
			courseInfoList,
			changeAfterInfo
		)

		// 特急券情報
		this.trainDetails = buildTrainDetails(
			individualInfo,
			courseInfoList
		)

		// 変更前情報
		beforeAdultCount = changeBeforeInfo.beforeAdultCnt
		beforeChildCount = changeBeforeInfo.beforeChildCnt
		beforeAdultFare = Price(changeBeforeInfo.beforeAdultFare)
		beforeChildFare = Price(changeBeforeInfo.beforeChildFare)
		beforeSumFare = Price(changeBeforeInfo.beforeSumFare)
		// 変更後情報
		afterAdultCount = changeAfterInfo.afterAdultCnt
		afterChildCount = changeAfterInfo.afterChildCnt
		afterAdultFare = Price(changeAfterInfo.afterAdultFare)
		afterChildFare = Price(changeAfterInfo.afterChildFare)
		// 取消料
		cancelFee = Price(cancelInfo.cancelFee)
		// 変更合計
		afterSumFare = Price(changeAfterInfo.afterSumFare)

        // ポイント
        beforeUsePoint = changeBeforeInfo.beforeUsePoint
        afterUsePoint = changeAfterInfo.afterUsePoint

        // カード情報
        beforeCreditCard = if (changeBeforeInfo.beforeCreditCardDispFlg.isNonZero()) {
            // The card is built only when the display flag is non-zero, and its number is stored
            // masked; otherwise the property is null.
            CreditCard(
                changeBeforeInfo.beforeCreditCardBrandName,
                changeBeforeInfo.beforeCreditCardNumber.maskCardNumber()
            )
        } else null

        // Same rule as the before-change card, driven by the after-change flag.
        afterCreditCard = if (changeAfterInfo.afterCreditCardDispFlg.isNonZero()) {
            CreditCard(
                changeAfterInfo.afterCreditCardBrandName,
                changeAfterInfo.afterCreditCardNumber.maskCardNumber()
            )
        } else null

		// セキュリティーコード
		isSecurityCodeDisplayed =
			cancelInfo.securityCodeDispFlg.isNonZero()
	}

    /**
     * Passengers are numbered from 1 by their position in the response list, and that numbering is
     * the same in all three lists; highlightFlg marks the passengers whose seats are affected.
     */
    private fun toIndividualInfoLists(
        kosatsuInfoList: List<KosatsuCancelInfo.KosatsuInfoList>
    ) = listOf(
        kosatsuInfoList.mapIndexed { index, it ->
            RefundIndividualInfo(
                it.userType,
                index + 1,
                it.go1StSeatCode,
                it.highlightFlg.isNonZero()
            )
        },
        kosatsuInfoList.mapIndexed { index, it ->
            RefundIndividualInfo(
                it.userType,
                index + 1,
                it.go2NdSeatCode,
                it.highlightFlg.isNonZero()
            )
        },
        kosatsuInfoList.mapIndexed { index, it ->
            RefundIndividualInfo(
                it.userType,
                index + 1,
                it.go3RdSeatCode,
                it.highlightFlg.isNonZero()
            )
        }
    )

    // 商品情報
    private fun buildProductInfo(
        cancelInfo: KosatsuCancelInfo,
        courseInfoList: List<RefundPartCourseInfo>,
        changeAfterInfo: KosatsuCancelInfo.KosatsuCancelConfirmInfo.ChangeAfterInfo
    ): ProductInfo {
        // The seat decision date is passed on unchanged as the product's note.
        val seatDecisionDate = cancelInfo.courseInfo.seatDecisionDate
        val depDate = DateUtil.parse(cancelInfo.depDate)
        // Departure comes from the first course and arrival from the last; both stay null when
        // every leg is a free seat.
        val depTime = if (isAllFree) null else Time.parseHHmm(courseInfoList[0].depTime)
        val arvTime =
            if (isAllFree) null else Time.parseHHmm(courseInfoList[trainCount - 1].arvTime)
        val depStation = StationCode.fromCode(cancelInfo.depStCode)
        val arvStation = StationCode.fromCode(cancelInfo.arvStCode)
        // The passenger counts are the after-change counts, so the product shows the reservation
        // as it will be.
        val afterPassenger = Passenger(
            adultPersonCount = changeAfterInfo.afterAdultCnt,
            childPersonCount = changeAfterInfo.afterChildCnt,
        )

        val language =  LocalizeLanguageManager.getLocalizeLanguage().languageCode
        // The ticket name comes from the local product table in the current language and is null
        // when no entry matches.
        val ticketInfo = databaseManager.findProduct(language, cancelInfo.ticketCode)
        val ticketName = ticketInfo?.name
        val isDrdProduct = StringUtil.hasValue(cancelInfo.ticketCode)

        return ProductInfo(
            null,
            null,
            depDate,
            depTime,
            arvTime,
            depStation,
            arvStation,
            afterPassenger,
            ticketName,
            isDrdProduct,
            BusinessNumber.create(
                cancelInfo.businessTripNoDispFlg.isNonZero(),
                cancelInfo.businessTripNo
            ),
            null,
            note = seatDecisionDate
        )
    }

    private fun buildTrainDetails(
        individualInfo: List<List<RefundIndividualInfo>>,
        courseInfoList: List<RefundPartCourseInfo>,
    ) = courseInfoList.mapIndexed { index, courseInfo ->
        val trainName = TrainCode.toDisplayName(
            courseInfo.trainCode,
            courseInfo.railstarFlg
        )
        // A missing train number is shown as 0.
        val trainNo = courseInfo.trainNum ?: 0
        val trainTypeAndEquipmentInfo = courseInfo.trainTypeAndEquipmentInfo
        val isFree = courseInfo.equipmentCode == EquipmentCode.FREE.code
        val depStation = StationCode.fromCode(courseInfo.depStCode)
        val arvStation = StationCode.fromCode(courseInfo.arvStCode)
        // Free-seat legs get no times and empty seat lists on both sides.
        val depTime = if(isFree) null else Time.parseHHmm(courseInfo.depTime)
        val arvTime = if(isFree) null else Time.parseHHmm(courseInfo.arvTime)
        // Before-change seats are the passengers without the highlight flag, and after-change
        // seats are those with it; see buildSeatPositionList.
        val beforeSeatList = if(isFree) emptyList() else buildRefundSeats(
            courseInfo,
            individualInfo[index],
            false
        )
        val afterSeatList = if(isFree) emptyList() else buildRefundSeats(
            courseInfo,
            individualInfo[index],
            true
        )

        RefundPartTrainDetail(
            trainName,
            trainNo,
            trainTypeAndEquipmentInfo,
            depStation,
            arvStation,
            depTime,
            arvTime,
            beforeSeatList,
            afterSeatList,
            isFree
        )
    }

    /**
     * Keeps passengers whose highlight flag equals isExchanged and whose userType being non-zero
     * equals isChild. It then groups consecutive passengers by seat row, so rows 5, 5, 6 give two
     * groups, [5, 5] and [6]. A row that comes back later, as in 5, 6, 5, starts a new group.
     */
    private fun buildSeatPositionList(
        individualInfo: List<RefundIndividualInfo>,
        isExchanged: Boolean,
        isChild: Boolean
    ): SeatPositionList {
        val allSeatMapList = ArrayList<List<SeatPosition>>()
        // The empty string means no passenger has been seen yet, so the first passenger never
        // closes a group.
        var row = ""
        var seatMapList = ArrayList<SeatPosition>()
        individualInfo.filter{ it.highlightFlg == isExchanged }
            .filter{ it.userType.isNonZero() == isChild }
            .forEach {
                // 行が変わったら新しいグループを開始する
                if (row != "" && row != StringUtil.getSeatRow(it.seatCode).toString()) {
                    allSeatMapList.add(seatMapList)
                    seatMapList = ArrayList()
                }
                seatMapList.add(
                    SeatPosition(
                        StringUtil.getSeatRow(it.seatCode),
                        StringUtil.getSeatColumn(it.seatCode),
                        false
                    )
                )
                row = StringUtil.getSeatRow(it.seatCode).toString()
            }

        // The last group is added unconditionally, so when no passenger passes the filters the
        // result holds one empty group.
        allSeatMapList.add(seatMapList)

        return SeatPositionList(allSeatMapList)
    }

    private fun buildRefundSeats(
        courseInfo: RefundPartCourseInfo,
        individualInfos: List<RefundIndividualInfo>,
        isExchanged: Boolean
    ): List<Seat.RefundSeat> {
        // The car number is taken from the first seat map entry, or 0 when there is no seat map.
        val carNo =
            if (courseInfo.seatMapInfo.isNullOrEmpty())
                0
            else
                courseInfo.seatMapInfo[0].carNo
        // Returns two entries in a fixed order: adults first, then children. Both use the same
        // car, seat type and equipment info.
        return listOf(
            // 大人座席情報
            Seat.RefundSeat(
                carNumber = carNo,
                seats = buildSeatPositionList(individualInfos, isExchanged, false),
                seatType = EquipmentCode.fromCode(courseInfo.equipmentCode).seatType,
                equipmentAdditionalInfo = EquipmentAdditionalInfo.create(courseInfo.equipType),
                isSmoking = false
            ),
            // 小人座席情報
            Seat.RefundSeat(
                carNumber = carNo,
                seats = buildSeatPositionList(individualInfos, isExchanged, true),
                seatType = EquipmentCode.fromCode(courseInfo.equipmentCode).seatType,
                equipmentAdditionalInfo = EquipmentAdditionalInfo.create(courseInfo.equipType),
                isSmoking = true
            ),
        )
    }

    /**
     * The base screen is localized first, then each train detail in course order.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)

        trainDetails.forEach {
            it.localize(converter)
        }
    }

    fun createConfirmAction(): Action {
        val request = ModifyReserveApiRequest(
            pageId = "RSWP230A202",
            actionId = "RSWP230AIDA048"
        )
        return Action(request)
    }

    /**
     * For SMART_EX credentials, the security code is attached only when the screen shows the code
     * field; otherwise an empty string is sent. Any other credential type uses a different action
     * id and attaches no security code.
     */
    fun createPaymentAction(credentialType: CredentialType, securityCode: String): Action{
        val paymentAction: Action
        if (credentialType == CredentialType.SMART_EX) {
            val paymentReq = ModifyReserveApiRequest(
                pageId = "RSWP230A202",
                actionId = "RSWP230AIDA046"
            )
            paymentReq.setSecurityCode(if (this.isSecurityCodeDisplayed) securityCode else "")
            paymentAction = Action(paymentReq)
        } else {
            val paymentReq = ModifyReserveApiRequest(
                pageId = "RSWP230A202",
                actionId = "RSWP230AIDA043"
            )
            paymentAction = Action(paymentReq)
        }
        return paymentAction
    }

    class Parser : ScreenParser() {
        /**
         * Builds the screen with the default DatabaseManagerImpl, because no database manager is
         * passed in here.
         */
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return RefundPartConfirmScreen(page, localizeMessageRepository)
        }
    }
}
