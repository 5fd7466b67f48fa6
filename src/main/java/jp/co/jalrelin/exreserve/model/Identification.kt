/*
 * Carries the details a user gives to identify themselves, keyed by credential type. Each
 * companion factory fills a different subset of the nullable fields and leaves the rest null.
 * Birth date parts default to empty strings when they are not set.
 */
package jp.co.jalrelin.exreserve.model

import jp.co.jalrelin.exreserve.model.enums.CredentialType

class Identification(
    val type: CredentialType,
    val birthYear: String = "",
    val birthMonth: String = "",
    val birthDay: String = "",
) {
    var kanaName: String? = null
    var mailAddress: String? = null
    var customerId: String? = null
    var idiNumber: String? = null
    var cardNoLast4Digits: String? = null

    companion object {
        /**
         * Sets only the number, with the EXPRESS_RESERVE type and empty birth date parts.
         */
        fun ofIdiNumber(idiNumber: String) =
            Identification(type = CredentialType.EXPRESS_RESERVE).apply { this.idiNumber = idiNumber }

        fun ofSmartExMail(
            kanaName: String,
            mailAddress: String,
            birthYear: String,
            birthMonth: String,
            birthDay: String,
        ) = Identification(
            type = CredentialType.SMART_EX,
            birthYear = birthYear,
            birthMonth = birthMonth,
            birthDay = birthDay,
        ).apply {
            this.kanaName = kanaName
            this.mailAddress = mailAddress
        }

        /**
         * Unlike the other factories, this one lets the caller choose the credential type, and it
         * stores the card's last four digits alongside the customer id.
         */
        fun ofCustomer(
            type: CredentialType,
            customerId: String,
            cardNoLast4Digits: String,
            birthYear: String,
            birthMonth: String,
            birthDay: String,
        ) = Identification(
            type = type,
            birthYear = birthYear,
            birthMonth = birthMonth,
            birthDay = birthDay,
        ).apply {
            this.customerId = customerId
            this.cardNoLast4Digits = cardNoLast4Digits
        }

        /**
         * The mail address may be null here, unlike in ofSmartExMail, so a customer id can
         * identify a SMART_EX user who has no mail address.
         */
        fun ofSmartExCustomer(
            kanaName: String,
            customerId: String,
            mailAddress: String?,
            birthYear: String,
            birthMonth: String,
            birthDay: String,
        ) = Identification(
            type = CredentialType.SMART_EX,
            birthYear = birthYear,
            birthMonth = birthMonth,
            birthDay = birthDay,
        ).apply {
            this.kanaName = kanaName
            this.customerId = customerId
            this.mailAddress = mailAddress
        }
    }
}
