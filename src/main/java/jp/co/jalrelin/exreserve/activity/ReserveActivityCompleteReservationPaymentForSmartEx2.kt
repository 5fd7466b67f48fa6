/*
 * Copies a string held in a shared Kotlin Ref into the activity's lastAdvanceCautionFlg whenever a
 * screen passes through.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.NormalScreen
import kotlin.jvm.internal.Ref

internal class ReserveActivityCompleteReservationPaymentForSmartEx2(private val ref: Ref.ObjectRef<String>, private val activity: ReserveActivity) : Consumer<NormalScreen> {
    override fun accept(t: NormalScreen) {
        // The Ref is read when accept runs, so whatever was last stored in it is used. A null
        // element leaves the previous flag value in place.
        ref.element?.let {
            activity.lastAdvanceCautionFlg = it
        }
    }
}
