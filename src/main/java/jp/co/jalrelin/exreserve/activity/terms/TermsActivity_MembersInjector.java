package jp.co.jalrelin.exreserve.activity.terms;

import jp.co.jalrelin.exreserve.api.config.AppConfigClient;

/**
 * Sets the injected fields of TermsActivity from the values the component passes in.
 */
public final class TermsActivity_MembersInjector {
  /**
   * Not instantiable; injectAppConfigClient is the only entry point.
   */
  private TermsActivity_MembersInjector() {
  }

  /**
   * Writes the field straight onto the activity, so it must run before the activity reads
   * appConfigClient.
   */
  public static void injectAppConfigClient(TermsActivity instance,
      AppConfigClient appConfigClient) {
    instance.appConfigClient = appConfigClient;
  }
}
