/*
 * Wraps an optional localized message as a serializable caption whose equality and hash follow
 * that message.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

class Caption(val message: LocalizeMessage?) : Serializable {

    /**
     * Evaluated once at construction; a null message makes it false.
     */
    val isValid = message != null && !message.isBlank()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Caption) return false
        return message == other.message
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Caption(value=$message)"
    }

}
