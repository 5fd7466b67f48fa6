/*
 * Each news item has a date and a title, plus either inline detail text or a URL for outside links
 * and questionnaires.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Date

sealed class Information(val date: Date, val title: String) : Serializable {
    class Internal(date: Date, title: String, val detail: String) : Information(date, title)
    class Outside(date: Date, title: String, val url: String) : Information(date, title)
    class Questionnaire(date: Date, title: String, val url: String) : Information(date, title)
}
