package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.model.config.AppConfig;

/**
 * Sets the injected fields of PushNotificationActivity from the values the component passes in.
 */
public final class PushNotificationActivity_MembersInjector {
  /**
   * Only static setters live here, so no instance is ever made.
   */
  private PushNotificationActivity_MembersInjector() {
  }

  /**
   * Writes the field directly, so the field must stay non-private in this package.
   */
  public static void injectConfig(PushNotificationActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectActionBarManager(PushNotificationActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }
}
