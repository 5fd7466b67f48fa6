/*
 * Models the one-time-password entry screen for QR issuing. The constructor reads only how the
 * code was sent, from a ModifyReserveApiResponse, and everything else in the class builds Action
 * objects that wrap a ModifyReserveApiRequest. Companion builders need no screen instance, while
 * the instance getters and getNoticeAction are called on a parsed screen. Every property getter
 * builds a new Action on each read, so callers may change one without affecting later reads.
 */
package jp.co.jalrelin.exreserve.screen.ticketing_qr

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.TwoFactorAuthenticationMethod
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * QR発行ワンタイムパスワード入力画面
 */
class TicketingQrOnetimeScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * ワンタイムパスワードの通知方式
     */
    val confirmationMethod: TwoFactorAuthenticationMethod

    class Parser : ScreenParser() {
        /**
         * Parsing just constructs the screen, so the cast in init runs here and its exception
         * comes out of parse.
         */
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return TicketingQrOnetimeScreen(page, localizeMessageRepository)
        }
    }

    /**
     * The notice type may be null when confirmationNumberBtnCtrlInfo is absent; fromCode
     * receives that null as is.
     */
    init {
        // The cast throws ClassCastException if the page response is not a
        // ModifyReserveApiResponse; the safe call only guards against a missing
        // confirmationNumberBtnCtrlInfo.
        confirmationMethod = TwoFactorAuthenticationMethod.fromCode(
            (page.response as ModifyReserveApiResponse).confirmationNumberBtnCtrlInfo?.confirmNumberNoticeType
        )
    }

    /**
     * Companion members read no screen state, so they can be used before a
     * TicketingQrOnetimeScreen exists; defaultAction passes three constructor arguments, while
     * getActionByFlag and createNumberAction pass two.
     */
    companion object {
        /**
         * 既定の[Action]
         */
        val defaultAction: Action
            get() = Action(
                request = ModifyReserveApiRequest(
                    "RSWP230Control",
                    "RSWP230A825",
                    "RSWP230AIDA826"
                )
            )

        /**
         * QRコード発行のリクエスト
         *
         * @param preQrFlag QR印刷フラグ
         */
        fun getActionByFlag(preQrFlag: Boolean): Action {
            // Each branch builds a fresh request and only the two code strings differ; unlike
            // createNumberAction, no confirmNumber is set here.
            return if (preQrFlag)
                Action(
                    request = ModifyReserveApiRequest(
                        "RSWP230A825",
                        "RSWP230AIDA612"
                    )
                )
            else
                Action(
                    request = ModifyReserveApiRequest(
                        "RSWP230A820",
                        "RSWP230AIDA602"
                    )
                )
        }

        /**
         * 確認番号を送信するリクエスト
         *
         * @param number 確認番号
         * @param preQrFlag QR印刷フラグ
         */
        fun createNumberAction(number: String, preQrFlag: Boolean): Action {
            // The number is placed into confirmNumber through apply after the request is
            // constructed; it is passed through unchanged, so an empty string still yields a
            // request.
            return if (preQrFlag) {
                Action(
                    request = ModifyReserveApiRequest(
                        "RSWP230A825",
                        "RSWP230AIDA613"
                    ).apply { confirmNumber = number }
                )
            } else {
                Action(
                    request = ModifyReserveApiRequest(
                        "RSWP230A820",
                        "RSWP230AIDA603"
                    ).apply { confirmNumber = number }
                )
            }
        }
    }

    /**
     * もう一度送信Actionを作成
     */
    val resendAction: Action
        get() = Action(
            request = ModifyReserveApiRequest(
                "RSWP230Control",
                "RSWP230A103",
                "RSWP230AIDA931"
            )
        )

    /**
     * QRコード発行メッセージ表示設定で使用
     *
     * @param preQrFlag QR印刷フラグ
     */
    fun getNoticeAction(preQrFlag: Boolean): Action {
        // Unlike the companion builders, preQrFlag here swaps only the third constructor argument;
        // the first two codes are the same for both values.
        return Action(
            request = ModifyReserveApiRequest(
                "RSWP230Control",
                "RSWP230A103",
                if (preQrFlag)
                    "RSWP230AIDA034"
                else
                    "RSWP230AIDA024"
            )
        )
    }

    /**
     * 次へボタンを押した場合の[Action]
     */
    val secondAction: Action
        get() = Action(
            request = ModifyReserveApiRequest(
                "RSWP230A103",
                "RSWP230AIDA009"
            )
        )

    /**
     * キャンセル時の[Action]
     */
    val cancelAction: Action
        get() = Action(
            request = ModifyReserveApiRequest(
                "RSWP230A103",
                "RSWP230AIDA008"
            )
        )

    /**
     * 再発行時の[Action]
     */
    val reissueAction: Action
        get() = Action(
            request = ModifyReserveApiRequest(
                "RSWP230Control",
                "RSWP230A103",
                "RSWP230AIDA932"
            )
        )

    /**
     * 第三者確認
     */
    val thirdAction: Action
        get() = Action(
            request = ModifyReserveApiRequest(
                "RSWP230A103",
                "RSWP230AIDA049"
            )
        )
}
