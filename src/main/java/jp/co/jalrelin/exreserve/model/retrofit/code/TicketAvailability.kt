/*
 * Maps a ticket availability symbol to a status. Null or any unrecognized symbol becomes
 * NOT_AVAILABLE.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

enum class TicketAvailability {
    AVAILABLE,

    ONLY_NON_RESERVED_SEATS,

    FEW,

    FULL,

    NOT_AVAILABLE;

    companion object {
        fun fromSymbol(symbol: String?): TicketAvailability = when (symbol) {
            "\u25cb" -> AVAILABLE
            "有" -> ONLY_NON_RESERVED_SEATS
            "\u25b2" -> FEW
            "\u00d7" -> FULL
            "-" -> NOT_AVAILABLE
            else -> NOT_AVAILABLE
        }
        /**
         * Returns false only for null or unrecognized input. The hyphen maps to NOT_AVAILABLE yet
         * still returns true.
         */
        fun isAvailable(value: String?): Boolean = fromSymbol(value) != NOT_AVAILABLE || value == "-"
    }
}
