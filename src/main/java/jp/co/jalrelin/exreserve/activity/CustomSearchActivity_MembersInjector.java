/*
 * Static helpers that assign a CustomSearchActivity's navigatorClient and userAccountManager
 * fields from the values they are given. There is one method per field, and the private
 * constructor keeps the class from being instantiated.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of CustomSearchActivity from the values the component passes in.
 */
public final class CustomSearchActivity_MembersInjector {
  private CustomSearchActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(CustomSearchActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(CustomSearchActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }
}
