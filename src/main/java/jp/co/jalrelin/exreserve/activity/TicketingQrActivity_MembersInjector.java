package jp.co.jalrelin.exreserve.activity;

import jp.co.jalrelin.exreserve.api.NavigatorClient;
import jp.co.jalrelin.exreserve.manager.UserAccountManager;

/**
 * Sets the injected fields of TicketingQrActivity from the values the component passes in.
 */
public final class TicketingQrActivity_MembersInjector {
  /**
   * Only static setters live here, so the class is never instantiated.
   */
  private TicketingQrActivity_MembersInjector() {
  }

  /**
   * Only the client and the account manager are set here; nothing in this class sets an
   * ActionBarManager.
   */
  public static void injectNavigatorClient(TicketingQrActivity instance,
      NavigatorClient navigatorClient) {
    instance.navigatorClient = navigatorClient;
  }

  public static void injectUserAccountManager(TicketingQrActivity instance,
      UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }
}
