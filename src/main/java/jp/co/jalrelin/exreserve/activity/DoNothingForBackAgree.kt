/*
 * A do-nothing callback of type () -> Unit: invoke only calls an empty function.
 */
package jp.co.jalrelin.exreserve.activity

/**
 * 何もしないコールバック
 *
 * [jp.co.jalrelin.exreserve.activity.EditUserActivity.showBackAgreeDialog]内で使われる
 */
private object DoNothingForBackAgree : () -> Unit {
    private fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
