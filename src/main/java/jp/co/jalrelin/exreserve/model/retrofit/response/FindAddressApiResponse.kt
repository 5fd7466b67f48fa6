/*
 * Receives three address parts from an address search; Gson fills them by reflection, the private
 * setters leave other code able only to read them, and absent parts stay null.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 住所検索
 */
class FindAddressApiResponse : Serializable {

    @SerializedName("address1")
    var address1: String ?= null
        private set

    @SerializedName("address2")
    var address2: String ?= null
        private set

    @SerializedName("address3")
    var address3: String ?= null
        private set
}
