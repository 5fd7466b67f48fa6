package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of DetailActivity from the values the component passes in.
 */
public final class DetailActivity_MembersInjector {
  /**
   * Only static setters live here, so no instance is ever made.
   */
  private DetailActivity_MembersInjector() {
  }

  /**
   * Writes the field directly, so the field must stay non-private in this package.
   */
  public static void injectNavigatorClient(DetailActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(DetailActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }
}
