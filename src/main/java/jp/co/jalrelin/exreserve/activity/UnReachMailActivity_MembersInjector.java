package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.manager.ActionBarManager;
import jp.co.jalrelin.exreserve.model.config.AppConfig;

/**
 * Sets the injected fields of UnReachMailActivity from the values the component passes in.
 */
public final class UnReachMailActivity_MembersInjector {
  /**
   * Only static setters live here, so the class is never instantiated.
   */
  private UnReachMailActivity_MembersInjector() {
  }

  public static void injectActionBarManager(UnReachMailActivity instance,
      ActionBarManager actionBarManager) {
    instance.actionBarManager = actionBarManager;
  }

  /**
   * The method is named injectConfig but writes the appConfig field.
   */
  public static void injectConfig(UnReachMailActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
