package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.reservation.SpecialDiscountChangeType
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * 割引情報画面 (RSWP240A815 / A816): shown before changing a reservation that carries a special
 * discount; the flags say which ways of changing are offered.
 */
class SpecialDiscountInfoScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    /**
     * Throws ClassCastException for a response other than ModifyReserveApiResponse.
     */
    private val info = (page.response as ModifyReserveApiResponse).specialDiscountInfo

    /**
     * With no discount info the message is built from null and every display flag below is false.
     * A flag is on only when the server sends exactly 1; 0, any other number or a missing value
     * keeps it off.
     */
    val message: LocalizeMessage = localizeMessageRepository.buildLocalizeMessage(info?.specialDiscountMessage)

    // 通常変更
    val showDetail: Boolean = info?.generalChangeDisplayFlg == 1

    // 割引引継
    val showNotice: Boolean = info?.specialDiscountDisplayFlg == 1

    // 座席変更
    val showReminder: Boolean = info?.seatChangeDisplayFlg == 1

    // 列車変更
    val showWarning: Boolean = info?.trainChangeDisplayFlg == 1

    /**
     * One equipment type per entry, in the server's order, duplicates kept. No info or no list
     * gives an empty list, not null.
     */
    val equipmentTypes: List<SelectEquipmentType> =
        info?.equipmentDisplayList?.map { SelectEquipmentType.fromCode(it.equipmentCodelist) } ?: emptyList()

    override fun requiresReauth(): Boolean = true

    /**
     * One action id per change type (AIDA230 + type code); the chosen equipment goes in
     * equipmentCode.
     */
    fun createChangeAction(changeType: SpecialDiscountChangeType, selectEquipmentType: SelectEquipmentType?): Action {
        // The action id is "RSWP240AIDA23" followed by the change type's code, e.g. code "1" gives
        // "RSWP240AIDA231". When there is no page id, "RSWP240A815" is sent in its place.
        val request = ModifyReserveApiRequest(
            "RSWP240Control",
            page?.pageId ?: "RSWP240A815",
            "RSWP240AIDA23${changeType.code}"
        )
        // Without a chosen equipment type the request carries a null equipment code.
        request.setEquipmentCode(selectEquipmentType?.code)
        return Action(request)
    }

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return SpecialDiscountInfoScreen(page, localizeMessageRepository)
        }
    }
}
