/*
 * Static setters store the action bar manager, navigator client and app config in a
 * RegisterActivateActivity's fields. The three are independent, so any order of calls gives the
 * same result.
 */
package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.model.config.AppConfig;

/**
 * Sets the injected fields of RegisterActivateActivity from the values the component passes in.
 */
public final class RegisterActivateActivity_MembersInjector {
  /**
   * Never instantiated; used only statically.
   */
  private RegisterActivateActivity_MembersInjector() {
  }

  public static void injectActionBarManager(RegisterActivateActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }

  public static void injectNavigatorClient(RegisterActivateActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  /**
   * Named injectConfig but writes the appConfig field.
   */
  public static void injectConfig(RegisterActivateActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
