/*
 * Translates text for a chosen language. English uses the LocalizeEnMap table, and every other
 * language uses a LocalizeMap with no entries, so for those languages convert returns its input
 * unchanged.
 */
package jp.co.jalrelin.exreserve.localize

import jp.co.jalrelin.exreserve.localize.generated.LocalizeEnMap

class LocalizeConverter(localizeLanguage: LocalizeLanguage) {

    private val language = localizeLanguage
    private val map = createMap(localizeLanguage)

    private fun createMap(language: LocalizeLanguage): LocalizeMap {

        return when (language) {
            LocalizeLanguage.ENGLISH -> LocalizeEnMap()
            else -> LocalizeMap()
        }
    }

    fun convert(originalText: String): String {

        // Empty text skips the lookup and is returned as is.
        if (originalText.isEmpty()) {
            return originalText
        }
        return map.translate(originalText)
    }

    fun isNonJapanese(): Boolean {
        return language != LocalizeLanguage.JAPANESE
    }
}
