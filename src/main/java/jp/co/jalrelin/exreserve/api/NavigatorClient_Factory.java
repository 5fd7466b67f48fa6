package jp.co.jalrelin.exreserve.api;

import dagger.internal.Provider;

import jp.co.jalrelin.exreserve.manager.NavigatorManager;

/**
 * Builds NavigatorClient from the NavigatorManager taken from its provider. It has no scope of its
 * own; the component wraps it in DoubleCheck, so one client and one manager are shared.
 */
public final class NavigatorClient_Factory implements Provider<NavigatorClient> {
  /**
   * The manager is drawn from this provider on every get(), never held here.
   */
  private final javax.inject.Provider<NavigatorManager> navigatorManagerProvider;

  public NavigatorClient_Factory(javax.inject.Provider<NavigatorManager> navigatorManagerProvider) {
    this.navigatorManagerProvider = navigatorManagerProvider;
  }

  /**
   * Each call builds a new NavigatorClient; reuse comes only from the wrapping done by the
   * component.
   */
  @Override
  public NavigatorClient get() {
    return newInstance(navigatorManagerProvider.get());
  }

  public static NavigatorClient_Factory create(
      javax.inject.Provider<NavigatorManager> navigatorManagerProvider) {
    return new NavigatorClient_Factory(navigatorManagerProvider);
  }

  /**
   * Static so a component can build the client from a manager it already holds, without going
   * through a factory instance.
   */
  public static NavigatorClient newInstance(NavigatorManager navigatorManager) {
    return new NavigatorClient(navigatorManager);
  }
}
