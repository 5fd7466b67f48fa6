/*
 * Static helpers that write a NavigatorClient and a UserAccountManager into the matching fields of
 * a BaseRegisterActivity. Each call sets exactly one field, and the private constructor stops the
 * class from being instantiated.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of BaseRegisterActivity from the values the component passes in.
 */
public final class BaseRegisterActivity_MembersInjector {
  private BaseRegisterActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(BaseRegisterActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(BaseRegisterActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }
}
