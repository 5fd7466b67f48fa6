/*
 * One version entry in the config, keyed by its id, with an update flag and per-service configs.
 */
package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

class AppVersionConfig(
    @SerializedName("@id")
    val versionValue: String?,

    @SerializedName("update")
    val update: Update?,

    @SerializedName("service_type")
    val serviceConfigs: List<AppServiceConfig>?
) {

    /**
     * A new Version is built from the raw id on every access.
     */
    val version: Version?
        get() = if (versionValue == null) null else Version(value = versionValue)

    private fun isValidServiceConfigs(): Boolean = serviceConfigs?.all { it.isValid() } ?: false

    /**
     * Skips entries whose availability is null, even when the service matches.
     */
    fun getApplicableServiceConfig(service: Service): AppServiceConfig? = serviceConfigs?.firstOrNull { it.service == service && it.availability != null }

    /**
     * A forced update entry needs only its id to be valid. Any other entry must also have an
     * update value and valid service configs.
     */
    fun isValid(): Boolean = if (shouldUpdate().not()) {
        versionValue != null && update != null && isValidServiceConfigs()
    } else {
        versionValue != null
    }

    fun shouldUpdate(): Boolean = update == Update.FORCE
}
