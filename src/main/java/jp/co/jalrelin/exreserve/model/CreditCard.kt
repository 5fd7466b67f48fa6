/*
 * Serializable value pairing a card company with a card number, equal only when both fields match.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

class CreditCard(val company: String, val number: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCard) return false
        if (company != other.company) return false
        return number == other.number
    }

    override fun hashCode(): Int {
        // Combines both field hashes in the usual 31-multiplier form, consistent with equals.
        return company.hashCode() * 31 + number.hashCode()
    }

    override fun toString(): String {
        return "CreditCard(company=$company, number=$number)"
    }

}
