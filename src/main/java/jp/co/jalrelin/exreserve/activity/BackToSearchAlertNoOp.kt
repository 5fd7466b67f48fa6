/*
 * Serves as a zero-argument callback whose invocation does nothing and returns Unit.
 */
package jp.co.jalrelin.exreserve.activity

internal object BackToSearchAlertNoOp : () -> Unit {
    fun doNothing() = Unit

    override fun invoke() = doNothing()
}
