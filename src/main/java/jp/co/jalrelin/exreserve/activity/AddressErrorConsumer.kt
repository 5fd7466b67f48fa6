/*
 * Error handler for address completion that ignores the Throwable, so a failed lookup has no
 * visible effect.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer

/**
 * 住所補完取得失敗
 */
internal object AddressErrorConsumer : Consumer<Throwable> {

    override fun accept(info: Throwable) {
        onAddressError(info)
    }

    private fun onAddressError(it: Throwable) {
        // 処理無し
    }

}
