package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.screen.Screen
import kotlin.jvm.internal.Ref

/**
 * Mapper used in integrative login in [NavigatorClient].
 *
 * This class maps [Observable] of [Screen] to the new [Pair]
 * of [CredentialType] and [Screen].
 */
internal class IntegrativeLoginPairMapper(
  private val credentialType: Ref.ObjectRef<CredentialType>
) : Function<Screen, Pair<CredentialType, Screen>> {

  /**
   * Maps screen to new [Pair].
   *
   * This method maps screen to new [Pair] of [CredentialType]
   * and [Screen]. The left value of [Pair] is set from
   * current [CredentialType] held by [credentialType].
   *
   * @param screen data inherited from [Screen].
   * @return [Pair] of [CredentialType] and [Screen].
   */
  fun pairWithCredentialType(screen: Screen) =
    Pair(credentialType.element, screen)

  /**
   * Reads the shared reference at the moment each screen arrives. If IntegrativeLoginRetryMapper
   * switched it to SMART_EX earlier, the pair carries SMART_EX rather than the initial type.
   */
  override fun apply(t: Screen): Pair<CredentialType, Screen> {
    return pairWithCredentialType(t)
  }
}
