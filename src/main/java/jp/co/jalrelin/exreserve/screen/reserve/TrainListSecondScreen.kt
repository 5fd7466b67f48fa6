/*
 * Variant of the train list whose entries each carry an action built by buildSecondAction instead
 * of the base per-train action. The response checks, derived fields and other actions all come
 * from TrainListScreen.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.InquireTransactionResult
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class TrainListSecondScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : TrainListScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen =
            TrainListSecondScreen(page, localizeMessageRepository)
    }

    /**
     * Runs during TrainListScreen's construction, so it must use only members the base class has
     * already set. It omits initOpenProperty and transitChangeAction, so TrainListResult's
     * defaults apply to them.
     */
    override fun createTrainResult(
        it: InquireTransactionResult.SearchList,
        idx: Int
    ) = TrainListResult(
        trainList = it.createTrainList(),
        showAsDiscountedTicketFlag = it.discountFlg.isNonZero(),
        action = buildSecondAction(idx),
        containsDelayedTrain = it.hasDelayedTrain(),
        transferGuideMessage = messageRepository.buildLocalizeMessage(it.transferGuideMessage).getJoinedString()
    )

    /**
     * Branches on isRswp240Page() like the base builders but with its own request codes. The entry
     * index goes to setTrainIndex or setY122 as a decimal string.
     */
    private fun buildSecondAction(idx: Int): Action =
        if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240A207", "RSWP240AIDA447")
                .also { it.setTrainIndex(idx.toString()) })
        } else {
            Action(NewReserveApiRequest("RSWP200A107", "RSWP200AIDA447")
                .also { it.setY122(idx.toString()) })
        }
}
