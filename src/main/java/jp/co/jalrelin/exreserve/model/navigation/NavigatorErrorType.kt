/*
 * Lists the kinds of navigation failure. A NavigatorError holds exactly one, set by the factory
 * that created it.
 */
package jp.co.jalrelin.exreserve.model.navigation

enum class NavigatorErrorType {
    UNKNOWN_SCREEN,
    NETWORK_ERROR,
    ALERT_ERROR,
    FAILED_ERROR,
    UNRECOVERABLE_ERROR,
    SORRY_ERROR,
    CREDIT_CARD_EXPIRED,
    MAXIMUM_RESERVED_COUNT,
    UN_AGREE_FOREIGN_MEMBER,
    ALERT_CARD_INPUT_INVALID,
    FAILED_CARD_INPUT_INVALID,
    UN_AGREE_EXIC_ERROR,
    TRAINS_CURRENTLY_SUSPENDED_FOR_SALE
}
