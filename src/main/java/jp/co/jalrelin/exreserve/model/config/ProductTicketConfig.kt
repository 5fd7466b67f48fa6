/*
 * A ticket code with its language entries, read by Gson; valid when the code is set and every
 * entry passes ProductLanguageConfig.isValid.
 */
package jp.co.jalrelin.exreserve.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProductTicketConfig(
    @SerializedName("@code")
    val code: String?,
    @SerializedName("language")
    val languageConfigs: List<ProductLanguageConfig>?
) {

    /**
     * A null list is invalid; an empty list is valid because all() holds on no elements.
     */
    private fun isValidBinaryConfigs(): Boolean = languageConfigs?.all { it.isValid() } ?: false

    internal fun isValid(): Boolean = code != null && isValidBinaryConfigs()
}
