package jp.co.jalrelin.exreserve.fragment.creditcard;

import jp.co.jalrelin.exreserve.api.NavigatorClient;

/**
 * Sets the injected fields of CreditCardAuthWebViewFragment from the values the component passes
 * in.
 */
public final class CreditCardAuthWebViewFragment_MembersInjector {
  private CreditCardAuthWebViewFragment_MembersInjector() {
  }

  public static void injectNavigatorClient(CreditCardAuthWebViewFragment instance,
      NavigatorClient navigatorClient) {
    // Writes the field directly, so navigatorClient must stay non-private in the fragment.
    instance.navigatorClient = navigatorClient;
  }
}
