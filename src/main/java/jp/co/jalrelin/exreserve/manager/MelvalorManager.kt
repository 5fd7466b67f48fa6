/*
 * Connects the app to the Melvalor SDK for non-foreign builds. initialize starts the SDK with a
 * build-specific configuration. loadArticles then sets the hashed user ID on the shared instance,
 * takes the given activity's screen and registers a handler under "exapp_home_articles". Each
 * campaign that reaches that handler goes through dispatchCampaign, which converts its
 * articleContent JSON into MelvalorAdInfo objects and passes them to the caller's function.
 */
package jp.co.jalrelin.exreserve.manager

import android.app.Activity
import android.app.Application
import com.melvalor.android.Campaign
import com.melvalor.android.ClientConfiguration
import com.melvalor.android.Melvalor
import com.melvalor.android.Screen
import com.google.gson.Gson
import jp.co.jalrelin.exreserve.model.config.Binary

/**
 * Melvalor を管理する機能を提供します。
 *
 */
object MelvalorManager {

    private fun buildConfiguration(): ClientConfiguration {
        // Both builds use the same account with push notifications off. Only the dataset differs:
        // production builds read the production dataset and all others read the staging one.
        return if (Binary.isProduct())
            ClientConfiguration.Builder().account("jrtokaitoursinc")
                .dataset("prod_ex")
                .usePushNotifications(false)
                .build()
        else
            ClientConfiguration.Builder().account("jrtokaitoursinc")
                .dataset("stg_ex")
                .usePushNotifications(false)
                .build()
    }

    /**
     * [MelvalorAdInfo]型に変換したのち、画面にコンテンツをロードする関数を呼び出す
     *
     * @param screen [Screen]のインスタンス
     * @param fetchedCampaign 取得したキャンペーン
     * @param handleCampaign キャンペーンを表示する関数
     * @param targetCampaign すでに表示されているキャンペーン（比較対象）
     */
    private fun dispatchCampaign(
        screen: Screen,
        targetCampaign: Campaign?,
        handleCampaign: (Campaign, Array<MelvalorAdInfo>) -> Unit,
        fetchedCampaign: Campaign
    ) {
        // The impression is recorded before any check, so campaigns later dropped as missing
        // content, unparsable, duplicate or control-group are still counted.
        screen.trackImpression(fetchedCampaign)

        val articleContentJsonArray =
            fetchedCampaign.data.optJSONArray("articleContent") ?: return

        val campaignData = try {
            // JSONArrayをGsonでEvergageAdInfoに変換
            Gson().fromJson(
                articleContentJsonArray.toString(),
                Array<MelvalorAdInfo>::class.java
            )
        } catch (t: Throwable) {
            // Any Throwable from parsing silently drops the campaign instead of reaching the
            // handler.
            return
        }

        // すでに表示されているキャンペーンと取得したキャンペーンが同じ場合はreturn
        if (targetCampaign != null && targetCampaign == fetchedCampaign) return

        // Control-group campaigns are tracked but never shown.
        if (!fetchedCampaign.isControlGroup) handleCampaign(fetchedCampaign, campaignData)
    }

    /**
     * @return 海外版でなければtrue
     */
    private fun isNotForeign(): Boolean = Binary.isForeign().not()

    /**
     * [activity]を引数にスクリーンを生成し、スクリーンIDからキャンペーンをロード
     *
     * @param activity ホーム画面
     * @param hashedUserId ハッシュ化したユーザーID
     * @param targetCampaign すでに表示されているキャンペーン
     * @param handleCampaign キャンペーンを表示する関数
     */
    fun loadArticles(
        activity: Activity,
        hashedUserId: String,
        targetCampaign: Campaign?,
        handleCampaign: (Campaign, Array<MelvalorAdInfo>) -> Unit
    ) {
        // Foreign builds load nothing, which matches initialize never starting Melvalor there.
        if (!isNotForeign()) return

        Melvalor.getInstance()
            .setUserId(hashedUserId)

        // If the activity has no screen, no handler is registered and no action is tracked.
        val screen: Screen = Melvalor.getInstance()
            .getScreenForActivity(activity) ?: return

        // Evergageのデータをロード
        screen.setCampaignHandler({ dispatchCampaign(screen, targetCampaign, handleCampaign, it) }, "exapp_home_articles")

        // The handler is already registered when this action is tracked.
        screen.trackAction("ex_app")
    }

    /**
     * Melvalor を初期化します
     *
     * @param app アプリケーション
     */
    fun initialize(app: Application) {
        // Foreign builds skip setup entirely, so Melvalor is never initialized there.
        if (!isNotForeign()) return

        // Initialization must come before Melvalor.getInstance() is used to configure the instance.
        Melvalor.initialize(app)

        val melvalor = Melvalor.getInstance()
        // Clears any user ID at startup; loadArticles later sets the hashed one.
        melvalor.setUserId(null)
        melvalor.startWithConfiguration(buildConfiguration())
    }
}
