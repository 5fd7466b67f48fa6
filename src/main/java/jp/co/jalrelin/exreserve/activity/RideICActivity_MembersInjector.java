/*
 * Copies the navigator client, user account manager and action bar manager into RideICActivity
 * through direct field writes, one static method per field. There is no checking or ordering
 * between the methods, and a second call simply replaces the stored value.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of RideICActivity from the values the component passes in.
 */
public final class RideICActivity_MembersInjector {
  /**
   * Static-only holder, so it is never instantiated.
   */
  private RideICActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(RideICActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(RideICActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectActionBarManager(RideICActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
