/*
 * Places the navigator client, user account manager and action bar manager into SearchActivity's
 * fields by direct assignment, one static method each. The methods check nothing, can run in any
 * order, and overwrite on a repeat call.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of SearchActivity from the values the component passes in.
 */
public final class SearchActivity_MembersInjector {
  /**
   * The private constructor makes this a static-only helper.
   */
  private SearchActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(SearchActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(SearchActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectActionBarManager(SearchActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
