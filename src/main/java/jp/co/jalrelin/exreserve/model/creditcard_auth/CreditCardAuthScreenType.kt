/*
 * Models the three card-authentication screens, each holding the URL to open and the data its form
 * needs.
 */
package jp.co.jalrelin.exreserve.model.creditcard_auth

import java.io.Serializable

sealed class CreditCardAuthScreenType(
    val url: String
) : Serializable {
    class IdEntification(
        url: String,
        val idEntification: IdentificationInfo,
    ) : CreditCardAuthScreenType(url)

    class Validation(
        url: String,
        val validationInfo: ValidationInfo
    ) : CreditCardAuthScreenType(url)

    class Tanking(
        url: String,
        val tankingInfo: TankingInfo,
        val cardNumber: String,
        private val expiryDate: String,
    ) : CreditCardAuthScreenType(url) {
        /**
         * Passes the expiry only when it is exactly four ASCII digits: "1225" is kept, while
         * "12/25" or "12255" becomes "".
         */
        val validExpiryDate: String
            get() = expiryDate.takeIf { it.matches(Regex("[0-9]{4}")) } ?: ""
    }
}
