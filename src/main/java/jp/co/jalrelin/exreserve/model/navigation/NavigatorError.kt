/*
 * Describes why screen navigation stopped. Each companion factory builds an instance with a fixed
 * NavigatorErrorType and copies whatever details its source offers, and callers then branch on
 * type or on the is-flags. Screen-based factories take the user-facing message and button from the
 * screen and pass the screen to applyScreen. Response-based factories use applyResponse instead.
 * Both helpers fill the same four response fields, and the private setters keep every value fixed
 * once a factory returns.
 */
package jp.co.jalrelin.exreserve.model.navigation

import java.io.Serializable
import jp.co.jalrelin.exreserve.api.ApiError
import jp.co.jalrelin.exreserve.model.enums.ErrorButtonType
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.screen.AlertScreen
import jp.co.jalrelin.exreserve.screen.FailedScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.UnAgreeExICErrorScreen
import jp.co.jalrelin.exreserve.screen.UnAgreeMemberScreen
import jp.co.jalrelin.exreserve.screen.UnrecoverableScreen

/**
 * The constructor is private, so every instance comes from a companion factory, which fixes type
 * and fills the other fields inside its apply block.
 */
class NavigatorError private constructor(val type: NavigatorErrorType) : Serializable {
    /**
     * Holds the screen's messageId, not the response's. Only the factories that are given a screen
     * with a message set it; the others leave it null.
     */
    var message: String? = null
        private set
    /**
     * Set only by createNetworkError, so toString prints a status code only for NETWORK_ERROR
     * instances.
     */
    private var apiError: ApiError? = null
    /**
     * The alert factories leave this null. createUnrecoverableError starts it at BACK_TO_LOGIN.
     */
    var buttonType: ErrorButtonType? = null
        private set
    /**
     * These four come from an ApiResponseBase, either directly or through a screen's page, and
     * stay null when none is available.
     */
    private var resultCode: String? = null
    private var messageId: String? = null
    private var pageId: String? = null
    private var seqNo: String? = null

    /**
     * Each is-flag compares only type, so it is true just for instances made by the matching
     * factory.
     */
    val isCreditCardExpired: Boolean
        get() = type == NavigatorErrorType.CREDIT_CARD_EXPIRED

    val isMaximumReservedCount: Boolean
        get() = type == NavigatorErrorType.MAXIMUM_RESERVED_COUNT

    val isAlertCardInputInvalid: Boolean
        get() = type == NavigatorErrorType.ALERT_CARD_INPUT_INVALID

    val isFailedCardInputInvalid: Boolean
        get() = type == NavigatorErrorType.FAILED_CARD_INPUT_INVALID

    val isTrainsCurrentlySuspendedForSale: Boolean
        get() = type == NavigatorErrorType.TRAINS_CURRENTLY_SUSPENDED_FOR_SALE

    override fun toString(): String {
        return if (apiError is ApiError.HttpError) {
            // apiError is a mutable property, so Kotlin cannot smart-cast it after the is check,
            // and the explicit cast is needed.
            val error = apiError as ApiError.HttpError
            // For example, an HttpError with status 500 gives "type: NETWORK_ERROR, http status
            // code: 500, message null".
            java.lang.String.format("type: %s, http status code: %d, message %s", type, error.statusCode, message)
        } else java.lang.String.format("type: %s, message %s", type, message)
    }

    companion object {
        fun createUnknownScreen(response: ApiResponseBase?): NavigatorError {
            return NavigatorError(NavigatorErrorType.UNKNOWN_SCREEN).apply {
                applyResponse(response)
            }
        }

        fun createNetworkError(error: ApiError?): NavigatorError {
            return NavigatorError(NavigatorErrorType.NETWORK_ERROR).apply { apiError = error }
        }

        fun createAlertError(screen: AlertScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.ALERT_ERROR).apply {
                message = screen.messageId
                applyScreen(screen)
            }
        }

        fun createFailedError(screen: FailedScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.FAILED_ERROR).apply {
                message = screen.messageId
                buttonType = screen.buttonType
                applyScreen(screen)
            }
        }

        fun createUnrecoverableError(screen: UnrecoverableScreen?): NavigatorError {
            return NavigatorError(NavigatorErrorType.UNRECOVERABLE_ERROR).apply {
                // This default stays only when screen is null. A non-null screen replaces it with
                // its own buttonType.
                buttonType = ErrorButtonType.BACK_TO_LOGIN
                if (screen != null) {
                    message = screen.messageId
                    buttonType = screen.buttonType
                }
                applyScreen(screen)
            }
        }

        fun createSorryError(response: ApiResponseBase): NavigatorError {
            return NavigatorError(NavigatorErrorType.SORRY_ERROR).apply { applyResponse(response) }
        }

        /**
         * This factory and the next two copy neither message nor buttonType, so callers tell these
         * cases apart by type alone.
         */
        fun createCreditCardExpired(screen: FailedScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.CREDIT_CARD_EXPIRED).apply { applyScreen(screen) }
        }

        fun createMaximumReservedCount(screen: FailedScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.MAXIMUM_RESERVED_COUNT).apply { applyScreen(screen) }
        }

        fun createUnAgreeForeignMember(screen: UnAgreeMemberScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.UN_AGREE_FOREIGN_MEMBER).apply { applyScreen(screen) }
        }

        fun createAlertCardInputInvalid(screen: AlertScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.ALERT_CARD_INPUT_INVALID).apply {
                message = screen.messageId
                applyScreen(screen)
            }
        }

        fun createFailedCardInputInvalid(screen: FailedScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.FAILED_CARD_INPUT_INVALID).apply {
                message = screen.messageId
                buttonType = screen.buttonType
                applyScreen(screen)
            }
        }

        fun createUnAgreeExicError(screen: UnAgreeExICErrorScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.UN_AGREE_EXIC_ERROR).apply {
                message = screen.messageId
                buttonType = screen.buttonType
                applyScreen(screen)
            }
        }

        fun createTrainsCurrentlySuspendedForSale(screen: FailedScreen): NavigatorError {
            return NavigatorError(NavigatorErrorType.TRAINS_CURRENTLY_SUSPENDED_FOR_SALE).apply {
                message = screen.messageId
                buttonType = screen.buttonType
                applyScreen(screen)
            }
        }

        private fun NavigatorError.applyResponse(response: ApiResponseBase?) {
            if (response != null) {
                // Concatenating with an empty string turns resultCode into text, whatever its
                // declared type.
                resultCode = "" + response.resultCode
                messageId = response.messageId
                pageId = response.pageId
                seqNo = response.seqNo
            }
        }

        private fun NavigatorError.applyScreen(screen: Screen?) {
            // The safe-call chain skips the copy when the screen, its page or that page's response
            // is null.
            screen?.page?.response?.let { response ->
                resultCode = "" + response.resultCode
                messageId = response.messageId
                pageId = response.pageId
                seqNo = response.seqNo
            }
        }
    }
}
