/*
 * Models a business number that is either present, carrying its string, or unavailable, and is
 * built by create from an availability flag.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

sealed class BusinessNumber : Serializable {

    companion object {
        /**
         * When available is false the number argument is ignored and the shared UnAvailable
         * singleton is returned.
         */
        fun create(available: Boolean, number: String): BusinessNumber {
            return if (available) {
                Available(number)
            } else {
                UnAvailable
            }
        }
    }

    class Available(val number: String) : BusinessNumber() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Available) return false
            return number == other.number
        }

        override fun hashCode(): Int {
            return number.hashCode()
        }

        override fun toString(): String {
            return "Available(number=$number)"
        }
    }

    object UnAvailable : BusinessNumber()
}
