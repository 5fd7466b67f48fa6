/*
 * Maps the default locale to a supported app language.
 */
package jp.co.jalrelin.exreserve.manager

import java.util.Locale
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage

/**
 * 端末の言語を取得する。
 *
 */
object LocalizeLanguageManager {

    // デフォルトの Locale を基準に対応している言語かを判定する。
    fun getLocalizeLanguage(): LocalizeLanguage {
        // Only the language code counts, so ja_JP gives JAPANESE and fr falls to ENGLISH.
        return if (Locale.JAPANESE.language == Locale.getDefault().language) {
            LocalizeLanguage.JAPANESE
        } else {
            LocalizeLanguage.ENGLISH
        }
    }
}
