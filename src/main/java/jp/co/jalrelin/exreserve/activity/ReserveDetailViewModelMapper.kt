/*
 * Maps each ReserveDetailScreen emitted by an RxJava stream to a ReserveDetailViewModel, pairing
 * it with the index fixed at construction.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel

internal class ReserveDetailViewModelMapper(
    private val index: Int,
) : Function<ReserveDetailScreen, ReserveDetailViewModel> {
    override fun apply(screen: ReserveDetailScreen): ReserveDetailViewModel {
        return ReserveDetailViewModel(screen, index)
    }
}
