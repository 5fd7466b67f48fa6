package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of AboutAppActivity from the values the component passes in.
 */
public final class AboutAppActivity_MembersInjector {
  /**
   * Holds static methods only and is never instantiated.
   */
  private AboutAppActivity_MembersInjector() {
  }

  public static void injectUserAccountManager(AboutAppActivity instance,
      UserAccountManager userAccountManager) {
    // Writes the field directly, so it must stay visible to this package. A null value is passed
    // through as it is.
    instance.userAccountManager = userAccountManager;
  }
}
