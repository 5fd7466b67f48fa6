package jp.co.jalrelin.exreserve.util

/**
 * The reservation server answers with an HTML page that carries its data as JSON: the text between
 * the first `<script type="application/json">` and the following `</script>`, trimmed.
 */
object ExtractJsonUtil {

    private const val START_TAG = "<script type=\"application/json\">"
    private const val END_TAG = "</script>"

    /** The page's JSON, or null when the page has none. */
    fun extractJson(html: String): String? {
        val start = html.indexOf(START_TAG)
        if (start < 0) return null
        // The end tag is searched for only after the start tag, so an earlier "</script>" is
        // skipped.
        val from = start + START_TAG.length
        val end = html.indexOf(END_TAG, from)
        // A start tag with no closing tag gives null rather than the rest of the page.
        if (end < 0) return null
        return html.substring(from, end).trim()
    }
}
