/*
 * Static setters fill the four injected fields of a LoginActivity, each writing one field and
 * nothing else.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.api.config.AppConfigClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;
import jp.co.jalrelin.exreserve.model.config.AppConfig;

/**
 * Sets the injected fields of LoginActivity from the values the component passes in.
 */
public final class LoginActivity_MembersInjector {
  private LoginActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(LoginActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  /**
   * This also fills a lateinit property of LoginActivity.
   */
  public static void injectAppConfigClient(LoginActivity instance,
      AppConfigClient appConfigClient) {
    instance.appConfigClient = appConfigClient;
  }

  public static void injectUserAccountManager(LoginActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  /**
   * appConfig is a lateinit property in LoginActivity, and its login handlers call
   * checkVersionAndUpdateDefineIfNeed on it. Those handlers throw
   * UninitializedPropertyAccessException unless this has run first.
   */
  public static void injectConfig(LoginActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
