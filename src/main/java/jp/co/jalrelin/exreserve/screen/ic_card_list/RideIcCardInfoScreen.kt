/*
 * Builds a screen from a modify-reserve API response that lists ride IC cards and sends card edits
 * back. At construction the history info is taken from the response and its warning message is
 * turned into localizeMessage. buildIcCardList turns that history into TransportationIcCard
 * values. buildModifyAction spreads a card list over five fixed request slots. The nested Parser
 * creates this screen from a parsed page.
 */
package jp.co.jalrelin.exreserve.screen.ic_card_list

import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideIcHistoryInfo
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RideIcCardInfoScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {
    /**
     * Throws ClassCastException during construction if the page's response is not a
     * ModifyReserveApiResponse; a null history info is allowed and leads to an empty card list.
     */
    private val rideIcHistoryInfo: RideIcHistoryInfo? =
        (page.response as ModifyReserveApiResponse).rideIcHistoryInfo
    var localizeMessage: LocalizeMessage? =
        localizeMessageRepository.buildLocalizeMessage(rideIcHistoryInfo?.warningMessage)
        private set

    private fun removeSpaces(region: String): String {
        // Strips only the space character, so "1234 5678" becomes "12345678", while tabs and other
        // whitespace stay.
        return region.replace(" ", "")
    }

    fun buildModifyAction(icCardList: List<IcCard>): Action {
        val modifyReserveApiRequest = ModifyReserveApiRequest(
            "RSWP270Control",
            "RSWP270A110",
            "RSWP270AIDA202"
        )

        // The padding goes into a copy, so the caller's list is not changed. With three cards the
        // loop runs i = 0..1 and adds two empty cards, giving five. With five or more cards the
        // range is empty, and any card after the fifth is not sent.
        val list = icCardList.toMutableList()

        // Pad with empty cards so that all five request slots are filled
        for (i in 0..4 - icCardList.size) {
            list.add(IcCard.EmptyIcCard())
        }
        modifyReserveApiRequest.setNewFlag1(list[0].newFlag)
        modifyReserveApiRequest.setCardNumber1(list[0].cardNumber)
        modifyReserveApiRequest.setCardName1(list[0].cardName)
        modifyReserveApiRequest.setNewFlag2(list[1].newFlag)
        modifyReserveApiRequest.setCardNumber2(list[1].cardNumber)
        modifyReserveApiRequest.setCardName2(list[1].cardName)
        modifyReserveApiRequest.setNewFlag3(list[2].newFlag)
        modifyReserveApiRequest.setCardNumber3(list[2].cardNumber)
        modifyReserveApiRequest.setCardName3(list[2].cardName)
        modifyReserveApiRequest.setNewFlag4(list[3].newFlag)
        modifyReserveApiRequest.setCardNumber4(list[3].cardNumber)
        modifyReserveApiRequest.setCardName4(list[3].cardName)
        modifyReserveApiRequest.setNewFlag5(list[4].newFlag)
        modifyReserveApiRequest.setCardNumber5(list[4].cardNumber)
        modifyReserveApiRequest.setCardName5(list[4].cardName)
        return Action( modifyReserveApiRequest)
    }

    /**
     * Returns an empty list when the history info or its list is null; a null name becomes "", and
     * a null ID becomes "" before spaces are stripped.
     */
    fun buildIcCardList(): List<IcCard> {
        val arrayList = ArrayList<IcCard>()
        rideIcHistoryInfo?.rideIcHistoryList?.let { parameterList ->
            for (rideIcHistory in parameterList) {
                arrayList.add(
                    IcCard.TransportationIcCard(
                        rideIcHistory.historyName ?: "",
                        removeSpaces(rideIcHistory.idi ?: "")
                    )
                )
            }
        }
        return arrayList
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return RideIcCardInfoScreen(page, localizeMessageRepository)
        }
    }
}
