/*
 * Config entry for one service, holding its availability and environment. It is valid only when
 * all three fields are present and the environment is itself valid.
 */
package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

class AppServiceConfig(
    @SerializedName("@value")
    val service: Service?,

    @SerializedName("availability")
    val availability: Availability?,

    @SerializedName("environment")
    val environment: Environment?
) {

    private fun isValidEnvironment(): Boolean = environment?.isValid() ?: false

    /**
     * A null availability counts as not available.
     */
    fun isAvailable(): Boolean = availability == Availability.AVAILABLE

    fun isValid(): Boolean = availability != null && service != null && isValidEnvironment()
}
