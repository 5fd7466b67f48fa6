/*
 * Holds an environment type and a raw host string read by Gson. The host counts as valid only when
 * the whole string is "p" followed by letters or digits.
 */
package jp.co.jalrelin.exreserve.model.config

import com.google.gson.annotations.SerializedName

/**
 * 環境データ
 */
class Environment(
    @SerializedName("$")
    val environmentType: EnvironmentType?,
    @SerializedName("@host")
    private val hostNumber: String?
){
    /**
     * 環境値取得
     */
    fun getHostNumber(): String? {
        if (hostNumber == null) {
            return null
        }
        val re = Regex("p([0-9a-zA-Z]+)")
        val result = re.find(hostNumber)
        result ?: return null
        // Group 1 drops the leading "p". find matches anywhere in the string, so "p12" gives "12",
        // and "xp12" also gives "12" even though isValidHostNumber rejects it.
        return result.groupValues[1]
    }

    /**
     * 環境データが有効か
     */
    fun isValid(): Boolean {
        if (environmentType == null) {
            return false
        }
        return true
    }

    /**
     * 環境値が有効か
     */
    fun isValidHostNumber(): Boolean {
        val h = hostNumber ?: return false
        val re = Regex("p[0-9a-zA-Z]+")
        // matches requires the entire string to fit the pattern, unlike find in getHostNumber.
        return re.matches(h)
    }
}
