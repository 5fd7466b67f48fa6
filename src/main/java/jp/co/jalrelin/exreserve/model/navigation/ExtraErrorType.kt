/*
 * Lists extra error kinds, with NONE meaning there is none.
 */
package jp.co.jalrelin.exreserve.model.navigation

enum class ExtraErrorType {
    NONE,
    RESERVATION_LIMIT,
    CREDIT_CARD_EXPIRED,
    FOREIGN_NIGHT_ORDER,
}
