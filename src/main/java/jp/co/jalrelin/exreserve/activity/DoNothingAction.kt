/*
 * Shared no-op for places that require a () -> Unit callback.
 */
package jp.co.jalrelin.exreserve.activity

/**
 * 処理無し
 */
internal object DoNothingAction : () -> Unit {

    override operator fun invoke() {
        // 処理無し
    }
}
