/*
 * Carries the ticketing QR code response fields as plain Gson-bound strings.
 */
package jp.co.jalrelin.exreserve.model.retrofit.response.parameter

import com.google.gson.annotations.SerializedName

/**
 * All six fields are Strings, including the limit and the date and time, so any parsing or
 * formatting happens where they are read.
 */
class TicketingQrCodeInfo(
    @SerializedName("Y16_0_1") val ticketingQrCodeUrl: String,
    @SerializedName("Y16_0_2") val acceptCode: String,
    @SerializedName("Y16_0_3") val acceptCodeLimit: String,
    @SerializedName("Y16_0_4") val hakkouDateAndTime: String,
    @SerializedName("Y16_0_5") val comUserId: String,
    @SerializedName("Y16_0_6") val comUserIdWest: String
)
