package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;

/**
 * Sets the injected fields of DelayHelpActivity from the values the component passes in.
 */
public final class DelayHelpActivity_MembersInjector {
  /**
   * Only static setters live here, so no instance is made.
   */
  private DelayHelpActivity_MembersInjector() {
  }

  /**
   * Assigns the client exactly as passed, with no null check.
   */
  public static void injectNavigatorClient(DelayHelpActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }
}
