/*
 * Runs a caller-supplied callback once the device-token registration step emits its Screen; the
 * Screen value itself is ignored.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * 端末トークン登録後、渡された処理を実行する
 */
internal class DeviceTokenScreenConsumer(private val onDone: () -> Unit) : Consumer<Screen> {

    override fun accept(info: Screen) {
        onDeviceTokenScreen(info)
    }

    private fun onDeviceTokenScreen(info: Screen) {
        onDone()
    }

}
