/*
 * Turns the mailUnknown block of an AuthApiResponse or a SignUpApiResponse into display state.
 * That state covers up to three address entries, two localized messages, two button flags, a
 * membership status, the phone number and the credit company. All of it is set once in the
 * constructor and can only be read from outside. The three create methods return fixed-code
 * Actions that do not depend on this state.
 */
package jp.co.jalrelin.exreserve.screen.unreach

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

import timber.log.Timber

class UnReachMailScreen (
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : BaseUnReachMailScreen(page, localizeMessageRepository) {
    val mailAddressInfos: MutableList<MailAddressInfo> = mutableListOf()
    var message = ""
        private set
    var controlMessage = ""
        private set
    var telNo: String? = null
        private set
    var creditCompany: String? = null
        private set
    var regButtonVisible = false
        private set
    var recertificationButtonVisible = false
        private set
    var specialControlMessage = false
        private set
    var membershipStatus: MembershipStatusType? = null
        private set

    /**
     * Uses a three-code request. The submit and confirm actions below share their first code and
     * differ only in the second.
     */
    fun createControlAction(): Action {
        return Action (
            AuthApiRequest("RSWP100Control", "RSWP100A603", "RSWP100AIDA821")
        )
    }

    fun createSubmitAction(): Action {
        return Action(AuthApiRequest("RSWP100A603", "RSWP100AIDA820"))
    }

    fun createConfirmAction(): Action {
        return Action(AuthApiRequest("RSWP100A603", "RSWP100AIDA607"))
    }

    init {
        // Any other response type yields null. Every property then keeps its default: an empty
        // list, empty messages, both buttons hidden and a null status.
        val info = when (val response = page.response) {
            is AuthApiResponse -> response.mailUnknown
            is SignUpApiResponse -> response.mailUnknown
            else -> null
        }

        if (info != null) {
            if (!info.comMail1.isNullOrEmpty()) {
                mailAddressInfos.add(
                    createMailAddressInfo(1, info.comMail1!!, info.comMailType1!!)
                )
            }
            if (!info.comMail2.isNullOrEmpty()) {
                mailAddressInfos.add(
                    createMailAddressInfo(2, info.comMail2!!, info.comMailType2!!)
                )
            }
            if (!info.comMail3.isNullOrEmpty()) {
                mailAddressInfos.add(
                    createMailAddressInfo(3, info.comMail3!!, info.comMailType3!!)
                )
            }
            telNo = info.telNo
            creditCompany = info.comCreditCompany
            // Each message id goes through buildLocalizeMessage and is joined into one display
            // string. message comes from mailUnknownMsg1 and controlMessage from mailUnknownMsg3.
            message = localizeMessageRepository.buildLocalizeMessage(
                info.mailUnknownMsg1
            ).getJoinedString()
            controlMessage = localizeMessageRepository.buildLocalizeMessage(
                info.mailUnknownMsg3
            ).getJoinedString()
            // 登録ボタン表示フラグ(FLG=1：表示、FLG=0：非表示)
            regButtonVisible = info.regBtnDispFlg == "1"

            // 再認証ボタン表示フラグ
            recertificationButtonVisible = info.recertificationBtnDispFlg.isNonZero()

            // This compares the raw message id, not the localized text, so it is true only when
            // mailUnknownMsg3 equals that exact id. Because the literal is on the left, a null id
            // simply gives false.
            specialControlMessage = "RSWP100P603.011" == info.mailUnknownMsg3
            membershipStatus = MembershipStatusType.fromCode(info.userStatus)

            // Timber.run makes Timber the receiver for both d calls. Each log line pairs a
            // localized string with the id it was built from.
            Timber.run {
                d("* mailUnknownMessage:$message, ${info.mailUnknownMsg1}")
                d("* controlMessage:$controlMessage, ${info.mailUnknownMsg3}, $specialControlMessage")
            }
        }
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen = UnReachMailScreen(page, localizeMessageRepository)
    }
}
