/*
 * Holds one binary's entry from the app config, with its list of per-version configs, and finds
 * the version config whose version matches exactly.
 */
package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

class AppBinaryConfig(
    @SerializedName("@value")
    val binary: Binary?,

    @SerializedName("version")
    val appVersionConfigs: List<AppVersionConfig>?
) {

    /**
     * A null version list makes the entry invalid, but an empty list passes, since all on an empty
     * list is true.
     */
    private fun isValidVersionConfigs(): Boolean = appVersionConfigs?.all { it.isValid() } ?: false

    fun getAppVersionConfig(version: Version): AppVersionConfig? = appVersionConfigs?.firstOrNull { config -> config.version?.let { configVersion -> version.isEqual(configVersion) } ?: false }

    fun isValid(): Boolean = binary != null && isValidVersionConfigs()
}
