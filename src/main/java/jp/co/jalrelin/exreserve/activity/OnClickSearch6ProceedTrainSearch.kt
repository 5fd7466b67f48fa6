/*
 * Final step for a train-list search: it shows a pending localized message if the shared ref holds
 * one, and otherwise opens the train list with the search parameters it was built with.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import kotlin.jvm.internal.Ref

private class OnClickSearch6ProceedTrainSearch(
    private val localizeMessageRef: Ref.ObjectRef<LocalizeMessage?>,
    private val activity: ReserveActivity,
    private val trainParam: TrainTimeSearchParameter,
) : Consumer<TrainListScreen> {
    /**
     * The ref is read when each screen arrives, so a message saved earlier in the same chain, such
     * as by a pre-order step, blocks opening the train list.
     */
    override fun accept(trainListScreen: TrainListScreen) {
        val msg = localizeMessageRef.element
        if (msg != null) {
            activity.showLocalizeMessageDialog(msg, true)
        } else {
            activity.proceedToTrainList(trainListScreen, trainParam)
        }
    }
}
