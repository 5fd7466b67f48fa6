package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of HistoryActivity from the values the component passes in.
 */
public final class HistoryActivity_MembersInjector {
  /**
   * Only static setters live here, so no instance is ever made.
   */
  private HistoryActivity_MembersInjector() {
  }

  /**
   * Writes the field directly, so the field must stay non-private in this package.
   */
  public static void injectNavigatorClient(HistoryActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(HistoryActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }
}
