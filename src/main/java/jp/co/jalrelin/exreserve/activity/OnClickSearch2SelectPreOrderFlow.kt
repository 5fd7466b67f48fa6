/*
 * Sends grouped screens along one of two paths by their Boolean key. The true group is cast to
 * pre-order screens, its advance message is saved into the shared ref, and each item is swapped
 * for the screen from confirming pre-order acceptance. Any other group passes its screens on
 * unchanged. Later consumers read the shared ref to choose between showing a dialog and moving on.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.GroupedObservable
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.screen.Screen
import kotlin.jvm.internal.Ref

private class OnClickSearch2SelectPreOrderFlow(
    private val localizeMessageRef: Ref.ObjectRef<LocalizeMessage?>,
    private val activity: ReserveActivity,
) : Function<GroupedObservable<Boolean, Screen>, ObservableSource<out Screen>> {
    // Pre-order advance information screens keep their message and move on to the next screen
    override fun apply(
        groupedFlow: GroupedObservable<Boolean, Screen>
    ): ObservableSource<out Screen> = if (groupedFlow.key == true) {
        // doOnNext runs before flatMap, so the message is saved before acceptance is requested.
        // flatMap merges the resulting screens into one stream.
        groupedFlow
            .map(OnClickSearch2CastToPreOrder)
            .doOnNext(OnClickSearch2StoreAdvanceMessage(localizeMessageRef))
            .flatMap(OnClickSearch2RequestPreOrderNext(activity))
    } else {
        // Covers false and null keys, since only == true picks the pre-order path. hide() passes
        // the items on but hides the GroupedObservable type.
        groupedFlow.hide()
    }
}
