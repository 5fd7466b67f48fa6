/*
 * Adapts PreferenceModule.provideUserPreference to the Provider interface: each get() fetches a
 * Context from contextProvider and asks the module for a UserPreference. It caches nothing itself;
 * a single shared instance comes only from the DoubleCheck wrapper the component puts around it.
 */
package jp.co.jalrelin.exreserve.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.jalrelin.exreserve.model.preference.UserPreference;

public final class PreferenceModule_ProvideUserPreferenceFactory implements Provider {
  private final PreferenceModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public PreferenceModule_ProvideUserPreferenceFactory(PreferenceModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreference get() {
    return provideUserPreference(module, contextProvider.get());
  }

  public static PreferenceModule_ProvideUserPreferenceFactory create(PreferenceModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new PreferenceModule_ProvideUserPreferenceFactory(module, contextProvider);
  }

  public static UserPreference provideUserPreference(PreferenceModule instance, Context context) {
    // Throws NullPointerException if the module method returns null, so a null UserPreference
    // never reaches an injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreference(context));
  }
}
