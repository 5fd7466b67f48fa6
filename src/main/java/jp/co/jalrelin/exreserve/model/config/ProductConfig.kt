/*
 * Gson-read product catalog of tickets, each holding per-language entries; validity cascades down
 * through tickets to their language entries.
 */
package jp.co.jalrelin.exreserve.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProductConfig(
    @SerializedName("@version")
    val version: String?,
    @SerializedName("ticket")
    val tickets: List<ProductTicketConfig>?
) {
    /**
     * A null list fails, but an empty list passes because all() is true on no elements.
     */
    private fun isValidBinaryConfigs(): Boolean = tickets?.all { it.isValid() } ?: false

    fun isValid(): Boolean = version != null && isValidBinaryConfigs()
}
