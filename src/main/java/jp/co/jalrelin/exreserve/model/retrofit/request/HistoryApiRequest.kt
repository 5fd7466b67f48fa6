/*
 * Request body for the history calls: two public fields plus five private ones that are written
 * only through setters, all sent by Gson under their @SerializedName keys.
 */
package jp.co.jalrelin.exreserve.model.retrofit.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase

/**
 * 履歴 (purchase and change history)
 */
open class HistoryApiRequest : ApiRequestBase, Serializable {
    @SerializedName("registerDate")
    var registerDate: String? = null
    @SerializedName("registerTime")
    var registerTime: String? = null
    /**
     * The start and end dates are each split into a year-month field and a day field, set
     * separately; nothing here checks that they form a valid range.
     */
    @SerializedName("startYearMonth")
    private var startYearMonth: String? = null
    @SerializedName("startDay")
    private var startDay: String? = null
    @SerializedName("endYearMonth")
    private var endYearMonth: String? = null
    @SerializedName("endDay")
    private var endDay: String? = null
    @SerializedName("reservedNumber")
    private var reservedNumber: String? = null

    constructor(pageId: String?, actionId: String?) : super(pageId, actionId)

    constructor(controlId: String?, pageId: String?, actionId: String?) : super(controlId, pageId, actionId)

    fun setStartYearMonth(startYearMonth: String?) {
        this.startYearMonth = startYearMonth
    }

    fun setStartDay(startDay: String?) {
        this.startDay = startDay
    }

    fun setEndYearMonth(endYearMonth: String?) {
        this.endYearMonth = endYearMonth
    }

    fun setEndDay(endDay: String?) {
        this.endDay = endDay
    }

    /**
     * Overwrites any earlier value, and passing null clears it.
     */
    fun setReservedNumber(reservedNumber: String?) {
        this.reservedNumber = reservedNumber
    }
}
