package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of RideQrActivity from the values the component passes in.
 */
public final class RideQrActivity_MembersInjector {
  /**
   * Only static setters live here, so the class is never instantiated.
   */
  private RideQrActivity_MembersInjector() {
  }

  /**
   * Only the client and the account manager are set here; nothing in this class sets an
   * ActionBarManager.
   */
  public static void injectNavigatorClient(RideQrActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(RideQrActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }
}
