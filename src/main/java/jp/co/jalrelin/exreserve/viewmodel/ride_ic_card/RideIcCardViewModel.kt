/*
 * Holds the IC card list and the screen message taken from a RideIcCardInfoScreen, and lets the
 * caller refresh them later through updateWithScreen.
 */
package jp.co.jalrelin.exreserve.viewmodel.ride_ic_card

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen

/**
 * ＩＣカード画面ViewModel
 */
class RideIcCardViewModel(screen: RideIcCardInfoScreen) : Serializable {

    var changed = false

    private var message: LocalizeMessage? = null
    private var isEnabled = true
    private var isVisible = true
    var icCards: List<IcCard>
        private set

    val isIcCardEmpty: Boolean
        get() = icCards.isNullOrEmpty()

    // 登録できるICカードは5枚まで
    val canAddIcCard: Boolean
        get() = icCards.isNullOrEmpty() || icCards.size < 5

    init {

        message = screen.localizeMessage
        icCards = screen.buildIcCardList()
    }

    fun updateWithScreen(screen: RideIcCardInfoScreen) {
        message  = screen.localizeMessage
        // The card list is rebuilt only when a message exists and joins to an empty string; a null
        // or non-empty message keeps the previous list.
        if (message?.getJoinedString()?.isEmpty() == true) icCards = screen.buildIcCardList()
    }
}
