/*
 * Static setters store the navigator client, user account manager and action bar manager in an
 * ExIcCardListActivity's fields. Each writes one field, so the order of calls does not matter, and
 * a later call overwrites an earlier value.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of ExIcCardListActivity from the values the component passes in.
 */
public final class ExIcCardListActivity_MembersInjector {
  /**
   * Private, so no instance can be made.
   */
  private ExIcCardListActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(ExIcCardListActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(ExIcCardListActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectActionBarManager(ExIcCardListActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
