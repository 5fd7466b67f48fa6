/*
 * Does the same job as the Screen-based pre-order selector, but for NormalScreen groups. The true
 * group is cast to pre-order screens, has its advance message saved into the shared ref, and then
 * confirms pre-order acceptance for the next screen. Any other group passes through unchanged.
 * Consumers later in the chain check the ref to decide whether a dialog replaces moving on.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.GroupedObservable
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import kotlin.jvm.internal.Ref

private class OnClickSearch8SelectNormalPreOrderFlow(
    private val localizeMessageRef: Ref.ObjectRef<LocalizeMessage?>,
    private val activity: ReserveActivity,
) : Function<GroupedObservable<Boolean, NormalScreen>, ObservableSource<out Screen>> {
    // Pre-order advance information screens keep their message and move on to the next screen
    override fun apply(
        groupedFlow: GroupedObservable<Boolean, NormalScreen>
    ): ObservableSource<out Screen> = if (groupedFlow.key == true) {
        // The order matters: the cast must come before the message is saved, and the save must
        // finish before flatMap requests the next screen, so the ref is set by then.
        groupedFlow
            .map(OnClickSearch8CastToPreOrderNormal)
            .doOnNext(OnClickSearch8StoreAdvanceMessageNormal(localizeMessageRef))
            .flatMap(OnClickSearch8RequestPreOrderSource(activity))
    } else {
        // A false or null key lands here. hide() sends items on unchanged as a plain Observable.
        groupedFlow.hide()
    }
}
