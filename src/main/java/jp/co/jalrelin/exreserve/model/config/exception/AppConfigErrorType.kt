/*
 * Lists the distinct kinds of app-config failure that an AppConfigException carries as its
 * errorType.
 */
package jp.co.jalrelin.exreserve.model.config.exception

enum class AppConfigErrorType {
    PARSE_ERROR,
    NETWORK_ERROR,
    INVALID_VERSION,
    UPDATABLE_VERSION,
    SORRY_ERROR,
    INVALID_MESSAGE_VERSION,
    INVALID_PRODUCT_VERSION,
    INVALID_LOCALIZE_MESSAGE_VERSION,
    INVALID_LOCALIZE_TICKET_MESSAGE_VERSION,
    MESSAGE_SAVE_FAILED,
    PRODUCT_SAVE_FAILED,
}
