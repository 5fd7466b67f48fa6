/*
 * Top level of the config response, mapped by Gson. It holds several version strings and a list of
 * binary entries. Version lookups find the binary first and then search that binary's version
 * list.
 */
package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

class AppConfigResponse(
    @SerializedName("@version")
    val version: String?,

    @SerializedName("message_version")
    val localizeVersion: String?,

    @SerializedName("product_version")
    val productVersion: String?,

    @SerializedName("information_version")
    val informationVersion: String?,

    @SerializedName("ticketmessage_version")
    val ticketLocalizeVersion: String?,

    @SerializedName("binary_type")
    val appBinaryConfigs: List<AppBinaryConfig>?
) {

    private fun getAppBinaryConfig(binary: Binary): AppBinaryConfig? = appBinaryConfigs?.firstOrNull { it.binary == binary }

    private fun isValidBinaryConfigs(): Boolean = appBinaryConfigs?.all { it.isValid() } ?: false

    fun getAppVersionConfig(binary: Binary, version: Version): AppVersionConfig? = getAppBinaryConfig(binary)?.getAppVersionConfig(version)

    /**
     * Returns true when any version config under the matching binary reports isNew against the
     * given version. Returns false when there is no such binary or the list is null, and entries
     * with a null version count as false.
     */
    fun isExistNewVersion(binary: Binary, version: Version): Boolean {
        val binaryConfig = getAppBinaryConfig(binary) ?: return false
        return binaryConfig.appVersionConfigs?.any { it.version?.isNew(version) == true } ?: false
    }

    /**
     * A null binary list makes the response invalid, and so does any binary entry that is invalid.
     */
    fun isValid(): Boolean = version != null && isValidBinaryConfigs()
}
