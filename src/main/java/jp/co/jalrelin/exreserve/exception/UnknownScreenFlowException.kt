/*
 * Unchecked exception using either a default fixed message or one supplied by the caller.
 */
package jp.co.jalrelin.exreserve.exception

class UnknownScreenFlowException : RuntimeException {
    constructor() : super("Unknown screen flow error")
    constructor(message: String) : super(message)
}
