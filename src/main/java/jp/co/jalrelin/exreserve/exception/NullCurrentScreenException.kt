/*
 * Unchecked exception with a fixed message naming the null current-screen state.
 */
package jp.co.jalrelin.exreserve.exception

class NullCurrentScreenException : RuntimeException("Unrecoverable error: Current screen is null")
