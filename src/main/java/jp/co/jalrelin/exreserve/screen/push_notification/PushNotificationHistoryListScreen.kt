/*
 * Turns an authenticated API response carrying push notification history into a screen object
 * holding a count and a list of display rows. The constructor casts the page response and pulls
 * out the history info. It then copies the count and the raw entries, and maps each raw entry into
 * a PushNotificationHistoryListResult through createResults. The nested Parser is how screen
 * parsing code builds this object from a ParsedPage.
 */
package jp.co.jalrelin.exreserve.screen.push_notification

import jp.co.jalrelin.exreserve.model.PushNotificationHistoryListResult
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.PushNotificationHistoryInfo
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

/**
 * 運行情報受信履歴一覧の画面オブジェクト。
 */
class PushNotificationHistoryListScreen : NormalScreen {

    /** 件数 */
    val pushHistoryCount: Int
    /** 運行情報受信履歴情報のリスト */
    private val pushHistoryList: List<PushNotificationHistoryInfo.PushNotificationHistoryList>

    /** 運行情報受信履歴一覧 */
    val results: List<PushNotificationHistoryListResult>

    constructor(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
        : super(page, localizeMessageRepository) {
        // The cast throws ClassCastException if the page carries any other response type, so this
        // screen can only be parsed from an AuthApiResponse.
        val response = page.response as AuthApiResponse
        // requireNotNull throws IllegalArgumentException when the response has no history info, so
        // construction fails rather than showing an empty list.
        val info = requireNotNull(response.pushNotificationHistoryInfo)
        // pushHistCnt is copied as the server sent it, not computed from the list size, so the
        // count and the number of results can differ.
        pushHistoryCount = info.pushHistCnt
        pushHistoryList = info.pushHistList
        // This must run after pushHistoryList is assigned, because createResults maps over that
        // field, and an empty list yields empty results. For each entry, the date is parsed with
        // DateUtil and the title is localized and joined. An empty train code string becomes null,
        // and any other string is looked up with TrainCode.fromCode.
        results = createResults(localizeMessageRepository)
    }

    /**
     * 運行情報受信履歴一覧を作成する。
     *
     * @param localizeMessageRepository ローカライズメッセージのリポジトリ
     */
    private fun createResults(localizeMessageRepository: LocalizeMessageRepository)
            : List<PushNotificationHistoryListResult> = pushHistoryList.map { response ->
        PushNotificationHistoryListResult(
                pushNotificationDate = DateUtil.parseDateTime(response.pushDate),
                pushNotificationTitle = localizeMessageRepository.buildLocalizeMessage(response.pushTitle).getJoinedString(),
                reserveNumber = response.reservedNum,
                carNumber1 = response.firstDelayCancelFlg,
                trainCode1 = if (response.firstDelayCancelTrainCode.isEmpty()) null else
                    TrainCode.fromCode(response.firstDelayCancelTrainCode),
                seatNumber1 = response.firstDelayCancelTrainNum,
                carNumber2 = response.secondDelayCancelFlg,
                trainCode2 = if (response.secondDelayCancelTrainCode.isEmpty()) null else
                    TrainCode.fromCode(response.secondDelayCancelTrainCode),
                seatNumber2 = response.secondDelayCancelTrainNum,
                carNumber3 = response.thirdDelayCancelFlg,
                trainCode3 = if (response.thirdDelayCancelTrainCode.isEmpty()) null else
                    TrainCode.fromCode(response.thirdDelayCancelTrainCode),
                seatNumber3 = response.thirdDelayCancelTrainNum
        )
    }

    /**
     * 運行情報受信履歴一覧の画面オブジェクトを構築する。
     */
    class Parser : ScreenParser() {
        /**
         * Builds a new screen on every call; the cast and null-check exceptions from the
         * constructor propagate to the caller.
         */
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen
                = PushNotificationHistoryListScreen(page, localizeMessageRepository)
    }
}
