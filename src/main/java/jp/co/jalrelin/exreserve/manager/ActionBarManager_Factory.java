package jp.co.jalrelin.exreserve.manager;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Builds ActionBarManager from the Context taken from its provider; the component wraps it in
 * DoubleCheck, so every activity gets the same instance.
 */
public final class ActionBarManager_Factory implements Provider<ActionBarManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public ActionBarManager_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActionBarManager get() {
    // Asks the provider for a Context on each call and builds a new ActionBarManager each time;
    // any sharing is up to the component.
    return newInstance(contextProvider.get());
  }

  public static ActionBarManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new ActionBarManager_Factory(contextProvider);
  }

  public static ActionBarManager newInstance(Context context) {
    return new ActionBarManager(context);
  }
}
