package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.model.config.AppConfig;

/**
 * Sets the injected fields of PasswordReminderActivity from the values the component passes in.
 */
public final class PasswordReminderActivity_MembersInjector {
  /**
   * Only static setters live here, so no instance is ever made.
   */
  private PasswordReminderActivity_MembersInjector() {
  }

  /**
   * Writes the field directly, so the field must stay non-private in this package.
   */
  public static void injectActionBarManager(PasswordReminderActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }

  public static void injectConfig(PasswordReminderActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
