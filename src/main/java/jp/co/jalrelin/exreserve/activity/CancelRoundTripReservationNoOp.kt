/*
 * Supplies a zero-argument callback; invoke delegates to doNothing, which returns Unit.
 */
package jp.co.jalrelin.exreserve.activity

/**
 * 往復予約キャンセルダイアログで使う何もしないダミー実装
 */
internal object CancelRoundTripReservationNoOp : () -> Unit {
    fun doNothing() = Unit

    override fun invoke() = doNothing()
}
