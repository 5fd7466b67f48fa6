/*
 * Checks a password and its confirmation: the password needs at least four characters, both must
 * be non-empty, and they must be equal.
 */
package jp.co.jalrelin.exreserve.model

data class InputtedPassword(
    val value: String,
    val confirm: String,
) {
    val isValueLongEnough: Boolean
        get() = value.count() >= 4

    val isBothNonEmpty: Boolean
        get() = value.isNotEmpty() and confirm.isNotEmpty()

    val isConfirmMatching: Boolean
        get() = value == confirm
}
