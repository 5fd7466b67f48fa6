/*
 * Looks up translations keyed by text in which each newline is written as the yen sign followed by
 * n. Missing keys return the input unchanged, and subclasses fill the table through
 * addTranslation.
 */
package jp.co.jalrelin.exreserve.localize

open class LocalizeMap {

    private val translations = HashMap<String, String>()

    fun translate(originalText: String): String {

        val surrogatedText = originalText.replace("\n".toRegex(), "\u00a5n")
        val result = translations[surrogatedText] ?: return originalText
        return result.replace("\u00a5n".toRegex(), "\n")
    }

    protected fun addTranslation(source: String, target: String) {

        translations[source] = target
    }
}
