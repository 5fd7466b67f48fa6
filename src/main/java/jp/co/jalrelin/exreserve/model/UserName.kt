/*
 * Serializable wrapper for a full name, whose display name is the same string; equality and hash
 * use only fullName, so two instances with equal names match as map keys.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

class UserName(private val fullName: String): Serializable {
    private val displayName: String = fullName

    fun getDisplayName() = displayName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserName) return false

        if (fullName != other.fullName) return false

        return true
    }

    override fun hashCode(): Int {
        return fullName.hashCode()
    }

    override fun toString(): String {
        return "UserName(fullName=$fullName)"
    }
}
