/*
 * Picks the web addresses the app opens. The privacy policy page depends on which build binary is
 * running. The function list and the two traffic information pages depend on the device locale's
 * language: the Japanese page is used only when that language is Japanese, and an English page
 * otherwise.
 */
package jp.co.jalrelin.exreserve.model

import java.util.Locale

import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType

object ExternalLink {
    fun privacyPolicyUrl(): String =
        if (Binary.currentBinary() == Binary.FOREIGN_ANDROID) {
            "https://booking-service.example/en/policy/"
        } else {
            "http://rail-company.example/privacy/index.html"
        }

    object FunctionList {
        fun functionListUrl(locale: Locale, credentialType: CredentialType): String =
            if (locale.language == Locale.JAPANESE.language) {
                // Only the SMART_EX credential has its own Japanese page; every other credential
                // type gets the other service's page.
                when (credentialType) {
                    CredentialType.SMART_EX -> "https://booking-service.example/top.php"
                    else -> "https://reservation-service.example/sph/"
                }
            } else {
                "https://booking-service.example/en/"
            }
    }

    object TrafficInfoKyushu {
        fun trafficInfoUrl(locale: Locale): String =
            if (locale.language == Locale.JAPANESE.language) "https://www.jrkyushu.co.jp/trains/info/" else "https://www.jrkyushu.co.jp/english/"
    }

    object TrafficInfoCentralAndWest {
        fun trafficInfoUrl(locale: Locale): String =
            if (locale.language == Locale.JAPANESE.language) "https://status.rail-company.example/shinkansen/sp/ja/index.html" else "https://status.rail-company.example/shinkansen/sp/en/index.html"
    }
}
