/*
 * Holds pairs of Japanese and English message texts and renders them as one string, choosing
 * Japanese only when the locale's language matches Japan's.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Locale
import jp.co.jalrelin.exreserve.realm.model.LocalizeMessageDefine

class LocalizeMessage(private val valueList: List<LocalizeMessageValue>) : Serializable {

	data class LocalizeMessageValue(
		val jaMessage: String,
		val enMessage: String
	) : Serializable

	companion object {

		fun fromDefines(localizedMessageDefineList: List<LocalizeMessageDefine>) =
			LocalizeMessage(localizedMessageDefineList.map {
				LocalizeMessageValue(
					it.jpMessage,
					it.enMessage
				)
			})

		fun empty() = LocalizeMessage(emptyList())
	}

	/**
	 * Joins entries with newlines and turns each literal backslash-n sequence into a real line
	 * break, so stored escapes display as breaks.
	 */
	fun getJoinedString(locale: Locale = Locale.getDefault()): String =
		valueList.joinToString("\n") {
			(if (locale.language == Locale.JAPAN.language) {
				it.jaMessage
			} else {
				it.enMessage
			}).replace("\\n", "\n")
		}

	fun isBlank(locale: Locale = Locale.getDefault()): Boolean = valueList.isEmpty() || getJoinedString(locale).isEmpty()
}
