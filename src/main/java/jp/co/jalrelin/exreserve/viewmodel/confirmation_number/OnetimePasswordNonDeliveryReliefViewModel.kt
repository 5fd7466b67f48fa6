/*
 * Copies three display flags from the undelivered-mail relief screen into a serializable model:
 * telNumDispFlg into otpEnabled, smsBtnDispFlg into canResend and ivrBtnDispFlg into canRelief.
 */
package jp.co.jalrelin.exreserve.viewmodel.confirmation_number

import java.io.Serializable
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen

/**
 * ワンタイムパスワード受信不可救済画面用データモデル
 */
class OnetimePasswordNonDeliveryReliefViewModel(screen: ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen) :
        Serializable {
    val otpEnabled: Boolean
    val canResend: Boolean
    val canRelief: Boolean

    init {
        otpEnabled = screen.telNumDispFlg
        canResend = screen.smsBtnDispFlg
        canRelief = screen.ivrBtnDispFlg
    }
}
