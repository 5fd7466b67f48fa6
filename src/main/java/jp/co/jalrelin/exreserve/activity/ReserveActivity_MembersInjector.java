/*
 * Assigns the navigator client, user account manager and action bar manager directly into
 * ReserveActivity's fields, one static method per field. The methods do no checks, their order
 * does not matter, and a repeated call overwrites the field.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of ReserveActivity from the values the component passes in.
 */
public final class ReserveActivity_MembersInjector {
  /**
   * The private constructor leaves this as a holder of static methods only.
   */
  private ReserveActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(ReserveActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(ReserveActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectActionBarManager(ReserveActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
