/*
 * Stores the navigator client, user account manager and action bar manager straight into
 * SettingActivity's fields, one static method per dependency. There is no validation or call order
 * between them, and calling a method again replaces what it stored before.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of SettingActivity from the values the component passes in.
 */
public final class SettingActivity_MembersInjector {
  /**
   * Holds only static methods and is never created.
   */
  private SettingActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(SettingActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(SettingActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectActionBarManager(SettingActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
