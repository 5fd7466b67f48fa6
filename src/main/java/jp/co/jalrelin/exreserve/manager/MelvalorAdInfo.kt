/*
 * Holds an ad's link URL and image URL, filled by Gson from the JSON keys url and imageUrl; each
 * is null when its key is absent.
 */
package jp.co.jalrelin.exreserve.manager

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MelvalorAdInfo : Serializable {

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("imageUrl")
    private var imageUrl: String? = null

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getUrl(): String? {
        return url
    }
}
