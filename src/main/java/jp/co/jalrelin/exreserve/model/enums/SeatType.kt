/*
 * Three seat kinds, of which CarInfo's label parser yields only NORMAL or GREEN.
 */
package jp.co.jalrelin.exreserve.model.enums

enum class SeatType {
    NORMAL,
    GREEN,
    NON_RESERVED
}
