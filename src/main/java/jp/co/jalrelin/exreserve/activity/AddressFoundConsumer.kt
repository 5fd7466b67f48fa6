/*
 * Success handler for address completion that discards the FindAddressApiResponse; accept only
 * forwards to a private method with an empty body.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse

/**
 * 住所補完取得成功
 */
internal object AddressFoundConsumer : Consumer<FindAddressApiResponse> {

    override fun accept(info: FindAddressApiResponse) {
        onAddressFound(info)
    }

    private fun onAddressFound(info: FindAddressApiResponse) {
        // 処理無し
    }

}
