/*
 * Base for all screens: it holds the parsed page and extracts a client service id from the
 * response's SP API URI at construction.
 */
package jp.co.jalrelin.exreserve.screen

import java.util.regex.Pattern

import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage

abstract class Screen protected constructor(
    val page: ParsedPage?
) : Localizable {

    var clientServiceId: String? = null
        private set

    init {
        val spApiUri = page?.response?.spApiUri
        if (spApiUri != null) {
            // Example: a URI containing /RSV_P/pAB12/ClientServiceSp yields AB12, and no match
            // leaves the id null.
            val p = Pattern.compile("/RSV_P/p([0-9a-zA-Z]+)/ClientServiceSp")
            val m = p.matcher(spApiUri)
            if (m.find()) {
                clientServiceId = m.group(1)
            }
        }
    }

    open fun requiresReauth(): Boolean = false
}
