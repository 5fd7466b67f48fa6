/*
 * Parses a seat column letter case-insensitively into A to E. Null, an empty string or any other
 * letter falls back to AISLE, whose letter is empty.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

enum class SeatColumnPosition(val letter: String) {
    A("A"),
    B("B"),
    C("C"),
    D("D"),
    E("E"),
    AISLE("");

    companion object {
        fun fromLetter(letter: String?): SeatColumnPosition {
            val target = letter?.uppercase()
            return entries.firstOrNull { it.letter == target } ?: AISLE
        }
    }
}
