package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of AccountActivity from the values the component passes in.
 */
public final class AccountActivity_MembersInjector {
  /**
   * Holds static methods only and is never instantiated.
   */
  private AccountActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(AccountActivity instance,
      NavigatorClient navigatorClient) {
    // Writes the field directly, so it must stay visible to this package. A null value is passed
    // through as it is.
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(AccountActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }
}
