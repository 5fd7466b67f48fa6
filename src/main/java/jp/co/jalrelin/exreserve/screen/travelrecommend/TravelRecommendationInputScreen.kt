/*
 * Turns the customer record of an AuthApiResponse or SignUpApiResponse into flags and station
 * choices for the travel-info notification settings screen, all computed once in init.
 * createAction then builds the update request from the user's choices, blanking each value whose
 * section the display flags mark as hidden. The Parser constructs the screen, so a page without a
 * customer fails while parsing.
 */
package jp.co.jalrelin.exreserve.screen.travelrecommend

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * おでかけ情報通知設定画面
 *
 */
class TravelRecommendationInputScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * おでかけ情報設定の表示判定
     */
    val recommendDispFlag: Boolean

    /**
     * おでかけ情報選択判定
     */
    val recommendCheckFlag: Boolean

    /**
     * 最寄り駅の表示判定
     */
    val nearestShinkansenDispFlag: Boolean

    /**
     * 選択中の最寄り駅コード
     *
     */
    val nearestStation: StationCode

    /**
     * 最寄り駅コードリスト
     *
     */
    val nearestStationList: List<StationCode>

    /**
     * コード"000"の位置の一つ前のインデックス（見つからない場合は-2）
     *
     */
    val nearestStationIndex: Int

    /**
     * アクション更新
     *
     * @param recommendCheckFlag レコメンドチェック値
     * @param nearestStation 最寄り駅
     * @return アクション
     */
    fun createAction(recommendCheckFlag: Boolean, nearestStation: StationCode): Action {
        // The display flags come from the parsed page, not the arguments: with recommendDispFlag
        // false a checked box still sends "", and with it true sends "1" or "0". The labelled
        // this@ reads the screen's values instead of the parameter or the apply receiver.
        val request = AuthApiRequest(
            "RSWP100A420",
            "RSWP100AIDA420"
        ).apply {
            // おでかけ情報設定の表示判定がfalseの場合は""を設定する。
            recommendCheckFlg = if (this@TravelRecommendationInputScreen.recommendDispFlag) (if (recommendCheckFlag) "1" else "0") else ""
            // 最寄り駅が表示のときのみ最寄り駅コードを設定する。
            nearestStationCode = if (this@TravelRecommendationInputScreen.nearestShinkansenDispFlag) nearestStation.code else ""
        }
        return Action(request = request)
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen =
            TravelRecommendationInputScreen(page, localizeMessageRepository)
    }

    init {
        // Only these two response types carry a customer here; any other type, or a null customer,
        // throws IllegalArgumentException.
        val customer = when (val response = page.response) {
            is AuthApiResponse -> response.customer
            is SignUpApiResponse -> response.customer
            else -> null
        } ?: throw IllegalArgumentException("Customer not found")

        this.recommendDispFlag = customer.recommendDispCheck.isNonZero()
        this.recommendCheckFlag = customer.recommendCheckFlg.isNonZero()
        this.nearestShinkansenDispFlag = customer.nearestShinkansenDispFlg.isNonZero()
        // Only the first entry whose selected flag is non-zero counts; if none is, or the list is
        // empty, the value falls back to StationCode.TOKYO.
        this.nearestStation = customer.nearestShinkansenList
            .find { it.nearestStSelected.isNonZero() }
            ?.let { StationCode.fromCode(it.nearestStCoodList) }
            ?: StationCode.TOKYO
        // Entries that map to StationCode.UNKNOWN are dropped, so this list can be shorter than
        // nearestShinkansenList while keeping its order.
        this.nearestStationList = customer.nearestShinkansenList
            .asSequence()
            .map { StationCode.fromCode(it.nearestStCoodList) }
            .filterNot { it == StationCode.UNKNOWN }
            .toList()
        // Positions come from the unfiltered nearestShinkansenList; for example, "000" at position
        // 3 gives 2, and at position 0 gives -1.
        this.nearestStationIndex = customer
            .nearestShinkansenList
            .indexOfFirst { it.nearestStCoodList == "000" }
            .dec()
    }
}
