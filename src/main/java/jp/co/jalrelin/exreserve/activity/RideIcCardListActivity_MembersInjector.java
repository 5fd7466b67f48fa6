/*
 * Supplies RideIcCardListActivity with its navigator client, user account manager and action bar
 * manager, one static method each. Unlike the sibling injectors, these call the activity's setters
 * instead of writing fields, so whatever those setters do also runs during injection.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of RideIcCardListActivity from the values the component passes in.
 */
public final class RideIcCardListActivity_MembersInjector {
  /**
   * Never instantiated; only the static methods are used.
   */
  private RideIcCardListActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(RideIcCardListActivity instance,
      NavigatorClient navigatorClient) {
    instance.setNavigatorClient(navigatorClient);
  }

  public static void injectUserAccountManager(RideIcCardListActivity instance,
      UserAccountManager userAccountManager) {
    instance.setUserAccountManager(userAccountManager);
  }

  public static void injectActionBarManager(RideIcCardListActivity instance,
      ActionBarManager actionBarManager) {
    instance.setActionBarManager(actionBarManager);
  }
}
