package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.screen.RetrySmartEXLoginScreen
import jp.co.jalrelin.exreserve.screen.Screen
import kotlin.jvm.internal.Ref

/**
 * Mapper used to retry integrative login in [NavigatorClient].
 *
 * This class maps [Observable] of [Screen] to the new [Observable] of
 * [Screen] which should be received in the screen flow change.
 */
internal class IntegrativeLoginRetryMapper(
  private val credentialType: Ref.ObjectRef<CredentialType>,
  private val onCredentialTypeChanged: (CredentialType) -> Unit,
  private val client: NavigatorClient,
  private val flag: Boolean,
  private val loginId: String,
  private val password: String,
  private val extra: String
) : Function<Screen, ObservableSource<out Screen>> {

  /**
   * Maps screen to new [Observable].
   *
   * This method maps screen to new [Observable] of [Screen].
   * If received screen is not [RetrySmartEXLoginScreen], this method just passes received screen
   * downstream. Otherwise, this method retries to request integrative
   * login with another [CredentialType]. If current [CredentialType] is
   * [CredentialType.EXPRESS_RESERVE], use [CredentialType.SMART_EX]
   * for next [CredentialType]. For any other current [CredentialType],
   * [UnknownScreenFlowException] is thrown.
   *
   * @param screen data inherited from [Screen].
   * @return [Observable] of [Screen] which replaces upstream.
   * @throws UnknownScreenFlowException when retry is not possible.
   */
  fun retryLoginOrPass(screen: Screen): ObservableSource<out Screen> {
    // Any screen other than RetrySmartEXLoginScreen passes through unchanged, wrapped in a
    // single-item observable so the result fits flatMap.
    return when (screen) {
      is RetrySmartEXLoginScreen -> {
        // This reads the shared reference, so a retry within the same subscription sees any
        // earlier change. After switching to SMART_EX, a second RetrySmartEXLoginScreen falls into
        // the else branch and throws, so at most one retry happens.
        when (credentialType.element) {
          CredentialType.EXPRESS_RESERVE -> {
            val newCredentialType = CredentialType.SMART_EX
            // The shared reference is updated before the callback and the new request. That way
            // IntegrativeLoginPairMapper, which shares the same reference, pairs later screens
            // with SMART_EX.
            credentialType.element = newCredentialType
            onCredentialTypeChanged(newCredentialType)
            // The original flag, loginId, password and extra are reused, so only the credential
            // type differs from the first attempt.
            client.navigatorManager.login(
              flag,
              credentialType.element,
              loginId,
              password,
              extra
            )
          }
          else -> throw UnknownScreenFlowException()
        }
      }
      else -> Observable.just(screen)
    }
  }

  /**
   * Returns an ObservableSource so this can be used with flatMap and substitute a new login
   * request for the retry screen.
   */
  override fun apply(t: Screen): ObservableSource<out Screen> {
    return retryLoginOrPass(t)
  }
}
