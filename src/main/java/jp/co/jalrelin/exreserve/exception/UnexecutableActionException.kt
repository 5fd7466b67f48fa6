/*
 * Unchecked exception with a fixed message and no cause or detail.
 */
package jp.co.jalrelin.exreserve.exception

class UnexecutableActionException() : RuntimeException("Failed executeAction")
