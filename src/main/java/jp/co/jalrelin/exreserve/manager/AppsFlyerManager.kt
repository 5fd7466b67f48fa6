/*
 * Wraps the AppsFlyer SDK singleton to start tracking and to send login, registration and
 * travel-booking events, each tagged with a cp_daihyo_credit_cd parameter. The credit company code
 * is kept in this object's state and starts out empty. Login and booking events read that stored
 * value, so setCreditCompany must run before them for the code to be non-empty. The registration
 * event takes its code as an argument and does not store it.
 */
package jp.co.jalrelin.exreserve.manager

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * AppsFlyerを管理します。
 */
object AppsFlyerManager {

    // Variable *******************************************************************************

    /** クレジット会社コード */
    private var creditCompanyCode: String

    // Initialize *****************************************************************************

    init {
        this.creditCompanyCode = ""
    }

    // Public *********************************************************************************

    /**
     * AppsFlyerを初期化します。
     * @param application AppsFlyerの初期化と起動ログに使用するApplicationインスタンス。
     */
    fun initialize(application: Application) {
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, application)
        // init must come before start, because start begins tracking with the SDK that init
        // configured.
        AppsFlyerLib.getInstance().start(application)
    }

    /**
     * クレジット会社コードを保存します。
     * @param creditCompany クレジット会社コード。
     */
    fun setCreditCompany(creditCompany: String) {
        this.creditCompanyCode = creditCompany
    }

    /**
     * ログイン イベントを送信します。
     * @param context ログ送信に使用するコンテキスト。
     */
    fun logLogin(context: Context) {
        logEvent(context, "af_login", hashMapOf("cp_daihyo_credit_cd" to creditCompanyCode))
    }

    /**
     * 会員登録完了イベントを送信します。
     * @param context ログ送信に使用するコンテキスト。
     * @param creditCompany クレジット会社コード。
     */
    fun logRegistrationComplete(context: Context, creditCompany: String) {
        logEvent(context, "af_complete_registration", hashMapOf("cp_daihyo_credit_cd" to creditCompany))
    }

    /**
     * 旅行予約完了イベントを送信します。
     * @param context ログ送信に使用するコンテキスト。
     */
    fun logTravelBooking(context: Context) {
        logEvent(context, "af_travel_booking", hashMapOf("cp_daihyo_credit_cd" to creditCompanyCode))
    }

    // Private ********************************************************************************

    /**
     * イベントを送信します。
     * @param context ログ送信に使用するコンテキスト。
     * @param eventName イベント名。
     * @param eventParams イベントのパラメータ。
     */
    private fun logEvent(context: Context, eventName: String, eventParams: Map<String, Any>) {
        // Callers may pass any Context; only its application context reaches the SDK.
        AppsFlyerLib.getInstance().logEvent(context.applicationContext, eventName, eventParams)
    }
}
