package jp.co.jalrelin.exreserve.viewmodel.ride_ic_card

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen

/**
 * ＩＣカード画面ViewModel
 */
class RideIcCardViewModel(screen: RideIcCardInfoScreen) : Serializable {

    var isConfirmed = false

    private var message: LocalizeMessage? = null
    private var isEnabled = true
    private var isVisible = true
    var cards: List<IcCard>
        private set

    /**
     * Covers both an empty list and a null one, in case the screen returns null.
     */
    val isCardListEmpty: Boolean
        get() = cards.isNullOrEmpty()

    // 登録できるICカードは5枚まで
    val isCardListBelowLimit: Boolean
        get() = cards.isNullOrEmpty() || cards.size < 5

    init {

        message = screen.getLocalizeMessage()
        cards = screen.buildIcCardList()
    }

    fun updateFromScreen(screen: RideIcCardInfoScreen) {
        message  = screen.getLocalizeMessage()
        // Cards are rebuilt only when the message joins to an empty string; a null message or any
        // message text keeps the previous list.
        if (message?.getJoinedString()?.isEmpty() == true) cards = screen.buildIcCardList()
    }
}
