/*
 * Accepts a Throwable from an address lookup and takes no action.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer

private object FindAddressErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {

    }
}
