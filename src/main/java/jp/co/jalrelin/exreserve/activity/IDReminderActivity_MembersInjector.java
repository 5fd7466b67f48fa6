package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.model.config.AppConfig;

/**
 * Sets the injected fields of IDReminderActivity from the values the component passes in.
 */
public final class IDReminderActivity_MembersInjector {
  /**
   * Only static setters live here, so no instance is made.
   */
  private IDReminderActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(IDReminderActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  /**
   * Sets the appConfig field, which must stay non-private for this direct write.
   */
  public static void injectConfig(IDReminderActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
