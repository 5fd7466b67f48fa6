/*
 * Accepts a FindAddressApiResponse and returns without reading it or changing any state.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.model.retrofit.response.FindAddressApiResponse

private object FindAddressResponseHandler : Consumer<FindAddressApiResponse> {
    override fun accept(response: FindAddressApiResponse) {

    }
}
