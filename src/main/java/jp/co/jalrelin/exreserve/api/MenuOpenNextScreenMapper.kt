package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * Mapper used in menuScreenObservable in [NavigatorClient].
 *
 * Requests the transition from the given [NormalScreen] with its own action.
 */
internal class MenuOpenNextScreenMapper(
  private val client: NavigatorClient
) : Function<NormalScreen, ObservableSource<out Screen>> {

  /**
   * The action comes from the screen itself through createAction, so which transition follows
   * depends entirely on the concrete NormalScreen passed in.
   */
  fun openNextScreenFromMenu(s: NormalScreen): ObservableSource<out Screen> {
    return client.navigatorManager.performAction(s, s.createAction())
  }

  override fun apply(t: NormalScreen): ObservableSource<out Screen> {
    return openNextScreenFromMenu(t)
  }
}
