/*
 * Turns a train-search response into a list screen. The constructor takes the
 * InquireTransactionResult out of the page response and builds one TrainListResult per search
 * entry through the overridable createTrainResult. It then derives flags, localized guide messages
 * and search conditions from the same result. Properties are initialized top to bottom, so
 * anything a property reads must be declared above it. Every action builder except
 * buildRefreshAction branches on isRswp240Page(): it produces a ModifyReserveApiRequest when that
 * is true and a NewReserveApiRequest otherwise, and per-train actions carry the entry's list
 * index.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.extension.padLeftZeros
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.InquireTransactionResult
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

open class TrainListScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : BaseReserveSelectScreen(page, localizeMessageRepository) {

    // Must be initialized before trainResults, since createTrainResult reads it
    val messageRepository = localizeMessageRepository

    /**
     * Each parse call builds a new screen, so a page whose response lacks the transaction result
     * makes parse throw.
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen =
            TrainListScreen(page, localizeMessageRepository)
    }

    /**
     * Throws IllegalArgumentException when the response is not a NewReserveApiResponse or its
     * inquireTransactionResult is null, so no screen exists without a result. It must precede
     * trainResults and every property derived from it.
     */
    private val result =
        page.response.let { if (it is NewReserveApiResponse) it.inquireTransactionResult else null }
            ?: throw IllegalArgumentException("result is null")

    val trainResults = buildTrainResults(result)

    /**
     * A null searchList yields an empty list. idx is the entry's position: the third entry gets 2,
     * which its actions send as the string "2".
     */
    private fun buildTrainResults(result: InquireTransactionResult): List<TrainListResult> =
        (result.searchList.orEmpty()).mapIndexed { idx, it ->
            createTrainResult(it, idx)
        }

    /**
     * Open so TrainListSecondScreen can change the per-train action. It runs while the base
     * constructor is still initializing trainResults, so an override must not read properties
     * declared in a subclass, which are still unset at that point.
     */
    open fun createTrainResult(
        it: InquireTransactionResult.SearchList,
        idx: Int
    ) = TrainListResult(
        trainList = it.createTrainList(),
        showAsDiscountedTicketFlag = it.discountFlg.isNonZero(),
        action = buildTrainAction(idx),
        containsDelayedTrain = it.hasDelayedTrain(),
        transferGuideMessage = messageRepository.buildLocalizeMessage(it.transferGuideMessage).getJoinedString(),
        initOpenProperty = it.searchFoldingDispFlg,
        transitChangeAction = if (it.isTransitChangePossDisp()) {
            buildTransitChangeAction(idx)
        } else {
            null
        },
    )

    override fun requiresReauth(): Boolean = true

    /**
     * Declared after trainResults so it reads the built list; it is also true when searchList was
     * null.
     */
    val noResults: Boolean = trainResults.isEmpty()

    val zeroSearchGuide = localizeMessageRepository.buildLocalizeMessage(
        result.zeroSearchGuideWord
    )

    val beforeTime = result.beforeTimeFlg.isNonZero()

    val afterTime = result.afterTimeFlg.isNonZero()

    /**
     * Returns the first non-empty transfer guide message in list order, or an empty string when no
     * train has one.
     */
    private fun findFirstNotice(): String {
        for (train in trainResults) {
            if (train.transferGuideMessage.isNotEmpty()) {
                return train.transferGuideMessage
            }
        }
        return ""
    }

    /**
     * Null when either the condition list or its searchTime is missing; otherwise the raw value
     * goes through Time.parseHHmm.
     */
    val searchTime = result.searchConditionList?.searchTime?.let {
        Time.parseHHmm(it)
    }

    /**
     * A missing searchConditionList makes the chain null before isNullOrZero is applied, and the
     * result is negated.
     */
    val arrivalSearch = !result.searchConditionList?.depArvFlg.isNullOrZero()

    /**
     * Each guide and message below is built from its own result field and flattened with
     * getJoinedString, so the plain, Q and P variants are separate strings.
     */
    val delayGuide2 = localizeMessageRepository.buildLocalizeMessage(result.delayGuideMessage2).getJoinedString()

    val delayGuide2Q = localizeMessageRepository.buildLocalizeMessage(result.delayGuideMessage2Q).getJoinedString()

    val delayGuide2P = localizeMessageRepository.buildLocalizeMessage(result.delayGuideMessage2P).getJoinedString()

    val delayGuide = localizeMessageRepository.buildLocalizeMessage(result.delayGuideMessage).getJoinedString()

    val delayGuideQ =
        localizeMessageRepository.buildLocalizeMessage(result.delayGuideMessageQ).getJoinedString()

    val delayGuideP =
        localizeMessageRepository.buildLocalizeMessage(result.delayGuideMessageP).getJoinedString()

    val departedMessage =
        localizeMessageRepository.buildLocalizeMessage(result.departedMessage).getJoinedString()

    val departedMessageQ =
        localizeMessageRepository.buildLocalizeMessage(result.departedMessageQ).getJoinedString()

    val departedMessageP =
        localizeMessageRepository.buildLocalizeMessage(result.departedMessageP).getJoinedString()

    val scheduledMessage =
        localizeMessageRepository.buildLocalizeMessage(result.scheduledMessage).getJoinedString()

    val scheduledMessageQ =
        localizeMessageRepository.buildLocalizeMessage(result.scheduledMessageQ).getJoinedString()

    val scheduledMessageP =
        localizeMessageRepository.buildLocalizeMessage(result.scheduledMessageP).getJoinedString()

    /**
     * False when searchList is null. Otherwise it is true as soon as one entry has a non-zero
     * transitChangePossFlg, independent of the per-entry isTransitChangePossDisp check used for
     * transitChangeAction.
     */
    val transitChangePossible =
        result.searchList?.any { it.transitChangePossFlg.isNonZero() } ?: false

    /**
     * Must stay below trainResults, since findFirstNotice iterates it.
     */
    val notice = findFirstNotice()
    val adultNum = result.searchConditionList?.adultNum
    val childNum = result.searchConditionList?.childNum
    val suspensionDisplayed = result.suspentionDispFlg.isNonZero()
    val suspensionUrl = result.suspentionUrl

    val departureDate = result.searchConditionList?.depDate
    val baggageCheck = result.baggageCheck

    /**
     * Localizes the base screen first, then every train entry in list order.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)
        for (train in trainResults) {
            train.localize(converter)
        }
    }

    /**
     * Always a ModifyReserveApiRequest regardless of isRswp240Page, and the only action here built
     * with the extra true argument to Action.
     */
    fun buildRefreshAction(): Action =
        Action(ModifyReserveApiRequest("RSWP240A203", "RSWP240AIDA130"), true)

    fun buildDetailAction(): Action =
        if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240A203", "RSWP240AIDA015"))
        } else {
            Action(NewReserveApiRequest("RSWP200A103", "RSWP200AIDA006"))
        }

    fun buildConfirmAction(): Action =
        if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240A203", "RSWP240AIDA016"))
        } else {
            Action(NewReserveApiRequest("RSWP200A103", "RSWP200AIDA007"))
        }

    /**
     * The index goes to setTrainIndex on the modify request and to setY122 on the new request;
     * both receive idx as a decimal string.
     */
    private fun buildTrainAction(idx: Int): Action =
        if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240A203", "RSWP240AIDA014")
                .also { it.setTrainIndex(idx.toString()) })
        } else {
            Action(NewReserveApiRequest("RSWP200A103", "RSWP200AIDA005")
                .also { it.setY122(idx.toString()) })
        }

    private fun buildTransitChangeAction(idx: Int): Action {
        return if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240A203", "RSWP240AIDA446")
                .also { it.setTrainIndex(idx.toString()) })
        } else {
            Action(NewReserveApiRequest("RSWP200A103", "RSWP200AIDA046")
                .also { it.setY122(idx.toString()) })
        }
    }

    /**
     * A null parameter still returns an action, but its request has none of the fields below set.
     */
    fun buildSearchAction(parameter: TrainTimeSearchParameter?): Action {
        return if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240A203", "RSWP240AIDA080")
                .also {
                    if (parameter != null) {
                        it.setDateValue(parameter.dateValue)
                        // stationCode and remark pass through padLeftZeros(2) only when non-null;
                        // a null value is sent as null because of the safe call.
                        it.setDepHour(parameter.stationCode?.padLeftZeros(2))
                        it.setDepMinute(parameter.remark?.padLeftZeros(2))
                        it.setRoundTripCode(parameter.roundTripCode)
                        it.setDepartureStationCode(parameter.departureStationCode)
                        it.setArrivalStationCode(parameter.arrivalStationCode)
                        it.setAdultCount(parameter.adultCountText)
                        it.setChildCount(parameter.childCountText)
                        it.setTicketTypeCode(parameter.ticketTypeCode)
                        it.setReservedOnlyCode(parameter.reservedOnlyCode)
                        it.setSleeperSeatCode(parameter.sleeperSeatCode)
                        // A null seatGrade becomes an empty string, and both remark fields are
                        // always sent empty.
                        it.setSeatGrade(parameter.seatGrade ?: "")
                        it.setRemark("")
                        it.setRemarkCode("")
                        it.setGreenCarCode(parameter.greenCarCode)
                        it.setNewFlag("1")
                        it.setEquipmentCode(parameter.selectedEquipmentTypeCode)
                        // fixedSeatCode is converted with toString here, while the new-reserve
                        // branch passes it unconverted.
                        it.setFixedSeatCode(parameter.fixedSeatCode.toString())
                    }
                })
        } else {
            // Sends the same inputs through the setY names, plus disabledSeatCode through setY146,
            // which the modify branch does not send. setY113 and setY151 get fixed values.
            Action(NewReserveApiRequest("RSWP200A103", "RSWP200AIDA080")
                .also {
                    if (parameter != null) {
                        it.setY101(parameter.dateValue)
                        it.setY102(parameter.stationCode?.padLeftZeros(2))
                        it.setY103(parameter.remark?.padLeftZeros(2))
                        it.setY104(parameter.roundTripCode)
                        it.setY105(parameter.departureStationCode)
                        it.setY106(parameter.arrivalStationCode)
                        it.setY107(parameter.adultCountText)
                        it.setY108(parameter.childCountText)
                        it.setY109(parameter.ticketTypeCode)
                        it.setReservedOnlyCode(parameter.reservedOnlyCode)
                        it.setY144(parameter.sleeperSeatCode)
                        it.setY112(parameter.seatGrade ?: "")
                        it.setY113("0")
                        it.setY116("")
                        it.setY119("")
                        it.setY146(parameter.disabledSeatCode)
                        it.setY150(parameter.greenCarCode)
                        it.setY151("1")
                        it.setY153(parameter.selectedEquipmentTypeCode)
                        it.setY152(parameter.fixedSeatCode)
                    }
                })
        }
    }
}
