/*
 * Writes the navigator client, user account manager and action bar manager into
 * UnsubscribeActivity, one static method each. The activity declares these as lateinit, so reading
 * any of them before its method has run throws, and a repeated call replaces the value.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of UnsubscribeActivity from the values the component passes in.
 */
public final class UnsubscribeActivity_MembersInjector {
  /**
   * Static-only holder with a private constructor.
   */
  private UnsubscribeActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(UnsubscribeActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(UnsubscribeActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectActionBarManager(UnsubscribeActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
