package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;

/**
 * Sets the injected fields of ErrorActivity from the values the component passes in.
 */
public final class ErrorActivity_MembersInjector {
  /**
   * Only static setters live here, so no instance is made.
   */
  private ErrorActivity_MembersInjector() {
  }

  /**
   * Writes the field directly with no null check; the field must stay non-private.
   */
  public static void injectNavigatorClient(ErrorActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectActionBarManager(ErrorActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
