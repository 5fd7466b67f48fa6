/*
 * Puts the navigator client, the app config client and the app config into ForeignTermsActivity's
 * fields by direct assignment, one static method each. No checks are made, the calls can run in
 * any order, and a repeat call overwrites.
 */
package jp.co.jalrelin.exreserve.activity.terms;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.api.config.AppConfigClient;
import jp.co.jalrelin.exreserve.model.config.AppConfig;

/**
 * Sets the injected fields of ForeignTermsActivity from the values the component passes in.
 */
public final class ForeignTermsActivity_MembersInjector {
  /**
   * Never instantiated; only the static methods are used.
   */
  private ForeignTermsActivity_MembersInjector() {
  }

  public static void injectNavigatorClient(ForeignTermsActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectAppConfigClient(ForeignTermsActivity instance,
      AppConfigClient appConfigClient) {
    instance.appConfigClient = appConfigClient;
  }

  public static void injectConfig(ForeignTermsActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
