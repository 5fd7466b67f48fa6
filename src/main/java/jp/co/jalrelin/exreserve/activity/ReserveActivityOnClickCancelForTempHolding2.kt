/*
 * A shared no-argument callback whose invoke has no effect when called.
 */
package jp.co.jalrelin.exreserve.activity

internal class ReserveActivityOnClickCancelForTempHolding2 : () -> Unit {
    companion object {
        val instance = ReserveActivityOnClickCancelForTempHolding2()
    }
    override fun invoke() {
    }
}
