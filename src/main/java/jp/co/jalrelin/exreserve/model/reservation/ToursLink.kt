/*
 * Holds a display flag and a URL; hasValidUrl needs both the flag and a non-empty URL.
 */
package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable

data class ToursLink(
    val isDisplay: Boolean,
    val urlString: String?
) : Serializable {
    fun hasValidUrl(): Boolean {
        return isDisplay && !urlString.isNullOrEmpty()
    }
}
