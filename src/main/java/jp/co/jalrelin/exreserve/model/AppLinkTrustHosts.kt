/*
 * Checks whether a URI's https origin is in a fixed trusted list, optionally narrowed to one
 * Service, by rebuilding scheme plus authority and comparing strings.
 */
package jp.co.jalrelin.exreserve.model

import android.net.Uri
import jp.co.jalrelin.exreserve.model.config.Service

/**
 * 信頼できるドメインとサービスタイプを管理
 */
object AppLinkTrustHosts {

    private val hosts
        get() = listOf(
                Host("https://reserve1.example", Service.EXPRESS),
                Host("https://reserve2.example", Service.SMART_EX)
        )

    /**
     * 信頼できるhostかどうか
     * @param uri 判定対象のuri
     * @param service サービスタイプ指定. null なら全サービスを見る
     */
    fun isTrustedUri(uri: Uri, service: Service? = null): Boolean {
        if (uri.scheme != "https") {
            return false
        }

        // scheme と authority だけで組み立て直した文字列で比較する
        val schemeAndHost = Uri.Builder().scheme(uri.scheme).authority(uri.authority).toString()

        return hosts
                .filter { if (service != null) service == it.serviceType else true }
                .map { it.schemeAndHost }
                .contains(schemeAndHost)
    }

    data class Host(val schemeAndHost: String, val serviceType: Service)
}
