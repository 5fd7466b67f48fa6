/*
 * A no-op () -> Unit callback whose invoke delegates to an empty function.
 */
package jp.co.jalrelin.exreserve.activity

/**
 * [EditUserActivity.showChangeNoticeDialog] 内で使われる
 */
private object DoNothingForChangeNotice : () -> Unit {
    private fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
