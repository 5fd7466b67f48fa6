package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * Mapper used in menuScreenObservable in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to [NormalScreen] type data by cast.
 */
internal object MenuNormalScreenMapper : Function<Screen, NormalScreen> {
  /**
   * Maps from type [Screen] to data of type [NormalScreen].
   *
   * This method maps type [Screen] to data of type [NormalScreen] by cast.
   *
   * @param screen data inherited from [Screen] which is to be mapped.
   * @return Data of type [NormalScreen]
   */
  fun toNormalScreen(screen: Screen) = screen as NormalScreen

  /**
   * The return type is inferred as NormalScreen. A non-NormalScreen input throws
   * ClassCastException, which RxJava emits downstream as an error.
   */
  override fun apply(t: Screen) = toNormalScreen(t)
}
