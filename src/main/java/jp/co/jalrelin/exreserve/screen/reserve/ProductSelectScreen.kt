/*
 * Builds the product-selection screen model from the NewReserveApiResponse carried by a parsed
 * page. The init block checks the response and turns each ticket info entry into a Product, with a
 * local TicketItem and, when green status allows, a green one. It also copies flags, seat options,
 * inquiry time and localized message strings into read-only properties. While building products it
 * sets isLocalSeatAvailable and isNonReservedOnly as side effects, and it reads the seat-separate
 * flags that the reserve-action builders later send back. localize hands the converter to the base
 * class, then to seat options, trains and smoking titles.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Product
import jp.co.jalrelin.exreserve.model.SmokingTitle
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.SeatType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.SeatOption
import jp.co.jalrelin.exreserve.model.form.SeatOptionList
import jp.co.jalrelin.exreserve.model.form.TicketItem
import jp.co.jalrelin.exreserve.model.form.TicketTrainItem
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketAvailability
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.InquireTransactionResult
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ProductInformation
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * Opened through Parser; construction throws IllegalArgumentException when the page response is
 * not a NewReserveApiResponse or carries no productInformation.
 */
open class ProductSelectScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : BaseReserveSelectScreen(page, localizeMessageRepository) {

    /**
     * Stays empty unless the inquiry reports searchNum above zero and a first search entry exists.
     */
    var trains: List<Train> = listOf(); private set
    val products: List<Product>
    /**
     * Taken from hasDelayedTrain() on the first search entry, which is called even when that entry
     * is null.
     */
    val isHasNoGreenSearch: Boolean
    /**
     * One title per smokingClassList entry: the class text followed by a fixed suffix; read from
     * outside only through smokingTitleTexts.
     */
    private val smokingTitles: List<SmokingTitle>
    val isSelectedSmokingClass: Boolean
    val seatOptions: SeatOptionList
    /**
     * Null when the inquiry time string is shorter than four characters.
     */
    val inquireTime: Time?
    var isOnHold = false; private set

    var onHoldMessage: LocalizeMessage? = null; private set
    val baggageMessage: LocalizeMessage
    val isLargeLuggage: Boolean
    val equipmentType: SelectEquipmentType
    val delayReserveConsentMessage: String
    val isKodamaTubameFree: Boolean
    val scheduledMessage: String
    val scheduledMessageQ: String
    val scheduledMessageP: String
    val delayGuideMessage: String
    val delayGuideMessageQ: String
    val delayGuideMessageP: String
    val delayGuideMessage2: String
    val delayGuideMessage2Q: String
    val delayGuideMessage2P: String
    val departedMessage: String
    val departedMessageQ: String
    val departedMessageP: String
    val transferGuideMessage: String
    val isSeatTableBtnDisp: Boolean
    val adultNum: Int?
    val childNum: Int?
    val buttonOperationMessage: String
    val depDate: String?
    val isSmokeRoomDiscontinue: Boolean

    /**
     * These defaults are declared above the init block, so they run first and init can overwrite
     * them; declared below it, they would reset what init set. True only when the first ticket
     * info has a null or zero local fare and its local status equals the fixed symbol checked in
     * buildProducts.
     */
    var isLocalSeatAvailable = false
        private set

    /**
     * Set by buildProduct when any reserved product has a local or green status of
     * ONLY_NON_RESERVED_SEATS; never set back to false.
     */
    var isNonReservedOnly = false
        private set

    /**
     * Both flags are read from productInformation during init and are consumed only by
     * toSeatSeparateFlag.
     */
    var isSeatSeparateDisplay = false
        private set
    var isSeatSeparate = false
        private set


    /**
     * This screen always asks for re-authentication.
     */
    override fun requiresReauth(): Boolean {
        return true
    }


    // When the separate-seat option is not shown, the server's own flag is sent back
    private fun toSeatSeparateFlag(seatSeparateFlag: Boolean): String {
        // Example: with display off and the server flag on, "1" is sent whatever the user chose;
        // with display on and the user's flag false, "0" is sent.
        return if (!isSeatSeparateDisplay) {
            if (isSeatSeparate) "1" else "0"
        } else {
            if (isSeatSeparateDisplay && seatSeparateFlag) "1" else "0"
        }
    }

    /**
     * Each flag is true when its server value is non-zero.
     */
    private fun readSeatSeparateFlags(information: ProductInformation) {
        isSeatSeparateDisplay = information.seatSeparateDisplayFlg.isNonZero()
        isSeatSeparate = information.seatSeparateFlg.isNonZero()
    }


    /**
     * Builds one Product from a ticket info entry. The local item is always added and the green
     * item only when green status is available. Both items share the same train list and the
     * combined grade-down value.
     */
    private fun buildProduct(
        ticketInfo: ProductInformation.TicketInfoList,
        searchList: InquireTransactionResult.SearchList?
    ): Product {
        val items = mutableListOf<TicketItem>()
        val localAvailability = TicketAvailability.fromSymbol(ticketInfo.localStatus)
        val greenAvailability = TicketAvailability.fromSymbol(ticketInfo.greenStatus)
        val trains = mutableListOf<TicketTrainItem>()
        // A non-zero travelFlg marks prebooking, which lets isTicketOnSale treat a fare-less item
        // as on sale.
        val isPrebooking = ticketInfo.travelFlg.isNonZero()
        if (searchList != null) {
            // goTrainNum gives up to three train legs: 0 or less adds none, and values over 3
            // still add three. A leg's grade-down needs both its no-green flag and the ticket's
            // green grade-down.
            if (searchList.goTrainNum > 0) {
                val freeIcon = searchList.is1stFreeIconDisp()
                val greenDown = searchList.is1stNoGreen() && ticketInfo.isGreenGradeDown
                trains.add(TicketTrainItem(freeIcon, greenDown))
            }
            if (searchList.goTrainNum > 1) {
                val freeIcon = searchList.is2ndFreeIconDisp()
                val greenDown = searchList.is2ndNoGreen() && ticketInfo.isGreenGradeDown
                trains.add(TicketTrainItem(freeIcon, greenDown))
            }
            if (searchList.goTrainNum > 2) {
                val freeIcon = searchList.is3rdFreeIconDisp()
                val greenDown = searchList.is3rdNoGreen() && ticketInfo.isGreenGradeDown
                trains.add(TicketTrainItem(freeIcon, greenDown))
            }
        }
        // A select value starting with "3" marks the product as non-reserved, so the local item
        // gets SeatType.NON_RESERVED and Product receives true for !reserve.
        val reserve = !ticketInfo.localSelectValue.startsWith("3")
        // True if either grade is downgraded; the same value goes to both items and to the
        // Product.
        val gradeDown = ticketInfo.isLocalGradeDown || ticketInfo.isGreenGradeDown
        val local = TicketItem(
            ticketInfo.localSelectValue,
            ticketInfo.localFare ?: 0,
            localAvailability,
            if (reserve) SeatType.NORMAL else SeatType.NON_RESERVED,
            ticketInfo.localGradeDownFlg.isNonZero(),
            isTicketOnSale(ticketInfo.localFare, isPrebooking, localAvailability),
            ticketInfo.localFare != null,
            trains,
            gradeDown
        )
        items.add(local)
        // The green item is added only for an available green status; its fare follows the same
        // null-to-0 rule as the local item.
        if (TicketAvailability.isAvailable(ticketInfo.greenStatus)) {
            val green = TicketItem(
                ticketInfo.greenSelectValue,
                ticketInfo.greenFare ?: 0,
                greenAvailability,
                SeatType.GREEN,
                ticketInfo.greenGradeDownFlg.isNonZero(),
                isTicketOnSale(ticketInfo.greenFare, isPrebooking, greenAvailability),
                ticketInfo.greenFare != null,
                trains,
                gradeDown
            )
            items.add(green)
        }
        val isSmoking = ticketInfo.smokingClass.isNonZero()
        // Non-reserved products never set the flag, even when their status is
        // ONLY_NON_RESERVED_SEATS.
        if (reserve && (localAvailability == TicketAvailability.ONLY_NON_RESERVED_SEATS ||
                    greenAvailability == TicketAvailability.ONLY_NON_RESERVED_SEATS)) {
            isNonReservedOnly = true
        }
        return Product(ticketInfo.ticketCd, items, isSmoking, !reserve, gradeDown)
    }

    private fun buildProducts(
        information: ProductInformation,
        list: List<InquireTransactionResult.SearchList>?
    ): List<Product> {
        // A null or empty ticket list gives no products and leaves isLocalSeatAvailable at false.
        val ticketInfoList = information.ticketInfoList ?: return listOf()
        if (ticketInfoList.isEmpty()) return listOf()

        // Only the first ticket info entry decides this flag.
        isLocalSeatAvailable =
            (ticketInfoList[0].localFare.isNullOrZero() && ticketInfoList[0].localStatus == "有")

        val products = mutableListOf<Product>()
        for (i in ticketInfoList) {
            // Every product is built against the first search entry only; a null or empty list
            // gives no train items.
            products.add(buildProduct(i, list?.firstOrNull()))
        }
        return products
    }

    private fun buildSeatOptions(information: ProductInformation): List<SeatOption> {
        val list = information.seatPositionList ?: return listOf()
        val options = mutableListOf<SeatOption>()
        for (i in list) {
            // An option is marked selected only when its flag equals exactly 1.
            options.add(SeatOption(i.seatPositionCode, i.seatPositionText, i.seatPositionSelectedFlg == 1))
        }
        return options
    }

    private fun isTicketOnSale(
        fare: Int?,
        isTravel: Boolean,
        availability: TicketAvailability
    ): Boolean {
        // With a fare, the item is on sale when the fare is non-zero (0 gives false, 1200 gives
        // true). Without a fare, it is on sale when prebooking or when the only availability is
        // non-reserved seats.
        return if (fare == null) isTravel || availability == TicketAvailability.ONLY_NON_RESERVED_SEATS else fare != 0
    }

    /**
     * Builds a fresh list on every read from the titles' current title values, in smokingClassList
     * order.
     */
    val smokingTitleTexts: List<String>
        get() {
            val titles = mutableListOf<String>()
            for (s in smokingTitles) {
                titles.add(s.title)
            }
            return titles
        }

    /**
     * Builds a fixed modify request with the extra true argument to Action, which the reserve
     * builders below leave out.
     */
    fun buildModifyAction(): Action {
        val request = ModifyReserveApiRequest("RSWP240A204", "RSWP240AIDA120")
        return Action(request, true)
    }

    /**
     * Open for subclasses. The request type and its second code depend on isRswp240Page and
     * isModify, while the four fields are filled the same way in both branches. The
     * childNumSelected value goes into the smoke field, a null becoming an empty string.
     */
    open fun createReserveAction(
        childNumSelected: String?,
        selectedSeatOptionValue: String,
        seatSeparateFlag: Boolean,
        isModify: Boolean,
        isJoin: Boolean
    ): Action {
        if (isRswp240Page()) {
            val request = if (isModify) {
                ModifyReserveApiRequest("RSWP240A204", "RSWP240AIDA071")
            } else {
                ModifyReserveApiRequest("RSWP240A204", "RSWP240AIDA019")
            }
            request.allReserveID = selectedSeatOptionValue
            request.smoke = childNumSelected ?: ""
            // Sends the server's own separate flag instead of the user's choice when the option is
            // not shown.
            request.seatSeparateFlg = toSeatSeparateFlag(seatSeparateFlag)
            request.joinFlg = if (isJoin) "1" else "0"
            return Action(request)
        }
        val request = if (isModify) {
            NewReserveApiRequest("RSWP200A104", "RSWP200AIDA051")
        } else {
            NewReserveApiRequest("RSWP200A104", "RSWP200AIDA010")
        }
        request.allReserveID = selectedSeatOptionValue
        request.smoke = childNumSelected ?: ""
        request.seatSeparateFlg = toSeatSeparateFlag(seatSeparateFlag)
        request.joinFlg = if (isJoin) "1" else "0"
        return Action(request)
    }
    /**
     * Same shape and field filling as createReserveAction; only the second code passed to each
     * request differs.
     */
    fun createReserveActionSeparated(
        childNumSelected: String?,
        selectedSeatOptionValue: String,
        seatSeparateFlag: Boolean,
        isModify: Boolean,
        isJoin: Boolean
    ): Action {

        if (isRswp240Page()) {
            val request = if (isModify) {
                ModifyReserveApiRequest("RSWP240A204", "RSWP240AIDA070")
            } else {
                ModifyReserveApiRequest("RSWP240A204", "RSWP240AIDA018")
            }
            request.allReserveID = selectedSeatOptionValue
            request.smoke = childNumSelected ?: ""
            request.seatSeparateFlg = toSeatSeparateFlag(seatSeparateFlag)
            request.joinFlg = if (isJoin) "1" else "0"
            return Action(request)
        }

        val request = if (isModify) {
            NewReserveApiRequest("RSWP200A104", "RSWP200AIDA050")
        } else {
            NewReserveApiRequest("RSWP200A104", "RSWP200AIDA009")
        }
        request.allReserveID = selectedSeatOptionValue
        request.smoke = childNumSelected ?: ""
        request.seatSeparateFlg = toSeatSeparateFlag(seatSeparateFlag)
        request.joinFlg = if (isJoin) "1" else "0"
        return Action(request)
    }

    /**
     * Only constructs the screen, so any IllegalArgumentException from init reaches the caller.
     */
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return ProductSelectScreen(page, localizeMessageRepository)
        }
    }

    /**
     * Runs after every property initializer above it. buildProducts must run here because it sets
     * isLocalSeatAvailable and isNonReservedOnly while building the list.
     */
    init {
        val response = page.response
        // Gives the same message as a missing productInformation, so the text alone does not tell
        // the two failures apart.
        if (response !is NewReserveApiResponse) {
            throw IllegalArgumentException("productInformation is null")
        }
        val inquireTransactionResult = response.inquireTransactionResult
        val productInformation = response.productInformation
            ?: throw IllegalArgumentException("productInformation is null")

        // Every product is built against the first search entry only.
        products = buildProducts(productInformation, inquireTransactionResult?.searchList)
        // Reads the first search entry; a null or empty searchList gives no entry.
        isHasNoGreenSearch = inquireTransactionResult?.searchList?.firstOrNull().hasDelayedTrain()
        val searchList = inquireTransactionResult?.searchList?.firstOrNull()
        // Trains need a non-null inquiry, a positive searchNum and a first entry; otherwise the
        // list stays empty.
        if (inquireTransactionResult != null && inquireTransactionResult.searchNum > 0 && searchList != null) {
            trains = searchList.createTrainList()
        }
        val stms = mutableListOf<SmokingTitle>()
        val staticSelf = productInformation.smokingClassList
        for (smc in staticSelf) {
            // The suffix is added before localize runs, so it is part of the stored title text.
            stms.add(SmokingTitle(smc.smokingClassText + "の商品一覧"))
        }
        smokingTitles = stms

        isSelectedSmokingClass = productInformation.selectedSmokingClass.isNonZero()
        seatOptions = SeatOptionList(buildSeatOptions(productInformation))
        // Must run before any reserve action is built, since toSeatSeparateFlag reads these flags.
        readSeatSeparateFlags(productInformation)
        // Strings of four or more characters go to parseHHmm; shorter ones give null.
        inquireTime = if (productInformation.inquireTime.isNotEmpty() && productInformation.inquireTime.length >= 4) {
            Time.parseHHmm(productInformation.inquireTime)
        } else {
            null
        }
        // The local value shadows the property, so this.onHoldMessage is needed to store it.
        val onHoldMessage = localizeMessageRepository.buildLocalizeMessage(productInformation.onHoldMessage)
        if (!onHoldMessage.isBlank()) {
            isOnHold = true
            this.onHoldMessage = onHoldMessage
        }
        baggageMessage = localizeMessageRepository.buildLocalizeMessage(productInformation.baggageMessage)
        // True for either large-luggage code; equipmentType below maps the same code to its enum
        // value.
        isLargeLuggage = productInformation.baggageCheck == SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE.code ||
                productInformation.baggageCheck == SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER.code
        equipmentType = SelectEquipmentType.fromCode(productInformation.baggageCheck)
        delayReserveConsentMessage = localizeMessageRepository
            .buildLocalizeMessage(productInformation.delayReserveConsentMessage)
            .getJoinedString()
        isKodamaTubameFree = productInformation.kodamaTubameFreeFlg.isNonZero()
        // Each message is built from a possibly null field of the inquiry result and stored only
        // as a joined string.
        scheduledMessage = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.scheduledMessage).getJoinedString()
        scheduledMessageQ = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.scheduledMessageQ).getJoinedString()
        scheduledMessageP = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.scheduledMessageP).getJoinedString()
        delayGuideMessage = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.delayGuideMessage).getJoinedString()
        delayGuideMessageQ = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.delayGuideMessageQ).getJoinedString()
        delayGuideMessageP = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.delayGuideMessageP).getJoinedString()
        delayGuideMessage2 = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.delayGuideMessage2).getJoinedString()
        delayGuideMessage2Q = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.delayGuideMessage2Q).getJoinedString()
        delayGuideMessage2P = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.delayGuideMessage2P).getJoinedString()
        departedMessage = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.departedMessage).getJoinedString()
        departedMessageQ = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.departedMessageQ).getJoinedString()
        departedMessageP = localizeMessageRepository.buildLocalizeMessage(inquireTransactionResult?.departedMessageP).getJoinedString()
        // Taken from the first search entry even when searchNum is zero.
        transferGuideMessage = localizeMessageRepository.buildLocalizeMessage(searchList?.transferGuideMessage).getJoinedString()
        isSeatTableBtnDisp = productInformation.seatTableBtnDispFlg.isNonZero()
        // Null when the inquiry result or its search condition list is missing.
        adultNum = inquireTransactionResult?.searchConditionList?.adultNum
        childNum = inquireTransactionResult?.searchConditionList?.childNum
        buttonOperationMessage = localizeMessageRepository.buildLocalizeMessage(productInformation.buttonOperationMessage).getJoinedString()
        depDate = inquireTransactionResult?.searchConditionList?.depDate
        isSmokeRoomDiscontinue = productInformation.smokeRoomDiscontinueFlg.isNonZero()
    }
    /**
     * Runs the base class first, then seat options, trains and smoking titles; products and the
     * joined message strings are not passed the converter here.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)
        seatOptions.localize(converter)
        for (train in trains) {
            train.localize(converter)
        }
        for (title in smokingTitles) {
            title.localize(converter)
        }
    }
}
