/*
 * Static setters store the navigator client and user account manager in a
 * PushNotificationHistoryListActivity. Each writes one field, overwriting any earlier value, with
 * no null check.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of PushNotificationHistoryListActivity from the values the component passes
 * in.
 */
public final class PushNotificationHistoryListActivity_MembersInjector {
  /**
   * Private constructor: the class holds only static methods and is never instantiated.
   */
  private PushNotificationHistoryListActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(PushNotificationHistoryListActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(PushNotificationHistoryListActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }
}
