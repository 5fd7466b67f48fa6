/*
 * A shared no-argument callback whose invoke does nothing when it is called.
 */
package jp.co.jalrelin.exreserve.activity

internal class ReserveActivityOnClickConfirmReservationButton2 : () -> Unit {
    companion object {
        val instance = ReserveActivityOnClickConfirmReservationButton2()
    }
    override fun invoke() {
    }
}
