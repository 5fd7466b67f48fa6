package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.manager.ActionBarManager;

/**
 * Sets the injected fields of BusyCounterActivity from the values the component passes in.
 */
public final class BusyCounterActivity_MembersInjector {
  /**
   * Holds static methods only and is never instantiated.
   */
  private BusyCounterActivity_MembersInjector() {
  }

  public static void injectActionBarManager(BusyCounterActivity instance,
      ActionBarManager actionBarManager) {
    // Writes the field directly, so it must stay visible to this package. A null value is passed
    // through as it is.
    instance.actionBarManager = actionBarManager;
  }
}
