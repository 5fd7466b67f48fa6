/*
 * Writes four dependencies directly into the fields of RegisterUserActivity, one static method per
 * field, so those fields must be visible to this class. Each method only assigns, with no null
 * check and no required order between calls, and calling one again replaces the earlier value.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;
import jp.co.jalrelin.exreserve.model.config.AppConfig;

/**
 * Sets the injected fields of RegisterUserActivity from the values the component passes in.
 */
public final class RegisterUserActivity_MembersInjector {
  /**
   * Holds only static methods, so it is never instantiated.
   */
  private RegisterUserActivity_MembersInjector() {
  }

  public static void injectActionBarManager(RegisterUserActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }

  public static void injectNavigatorClient(RegisterUserActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(RegisterUserActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectConfig(RegisterUserActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
