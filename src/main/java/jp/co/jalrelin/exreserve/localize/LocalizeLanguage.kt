package jp.co.jalrelin.exreserve.localize

import java.util.Locale

/**
 * The languages the app shows its texts in.
 *
 * @property locale locale for dates and numbers in this language
 * @property language the language's name in the config server's definitions ("Japanese", "English")
 */
enum class LocalizeLanguage(val locale: Locale, val language: String) {
    JAPANESE(Locale.JAPANESE, "Japanese"),
    ENGLISH(Locale.ENGLISH, "English");

    /**
     * Same value as language, e.g. "English" for ENGLISH, not an ISO code such as "en".
     */
    val languageCode: String get() = language
}
