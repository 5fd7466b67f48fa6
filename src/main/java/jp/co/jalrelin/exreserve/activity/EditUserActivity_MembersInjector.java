/*
 * Static setters write the navigator client, user account manager and action bar manager into the
 * matching fields of an EditUserActivity. Each call replaces the field's value and does no null
 * check.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of EditUserActivity from the values the component passes in.
 */
public final class EditUserActivity_MembersInjector {
  /**
   * Never instantiated; only the static methods are used.
   */
  private EditUserActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(EditUserActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(EditUserActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectActionBarManager(EditUserActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
