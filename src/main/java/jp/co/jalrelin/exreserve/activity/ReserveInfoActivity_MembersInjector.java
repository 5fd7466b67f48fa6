/*
 * Sets ReserveInfoActivity's navigator client, user account manager and action bar manager by
 * plain field assignment, one static method each. Nothing is validated, so a null passed in is
 * stored as is, and the calls can run in any order.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of ReserveInfoActivity from the values the component passes in.
 */
public final class ReserveInfoActivity_MembersInjector {
  /**
   * The private constructor keeps this a static-only helper.
   */
  private ReserveInfoActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(ReserveInfoActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(ReserveInfoActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectActionBarManager(ReserveInfoActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
