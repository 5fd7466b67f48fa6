/*
 * Supplies an AppConfigClient to the dependency graph by calling the module's
 * createAppConfigClient each time get runs. The constructor and create only capture the module.
 * The static provideAppConfigClient does the actual work, so code that already has the module can
 * call it without building a factory.
 */
package jp.co.jalrelin.exreserve.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.jalrelin.exreserve.api.config.AppConfigClient;

public final class ApiClientModule_ProvideAppConfigClientFactory implements Provider<AppConfigClient> {
  private final ApiClientModule module;

  public ApiClientModule_ProvideAppConfigClientFactory(ApiClientModule module) {
    this.module = module;
  }

  @Override
  public AppConfigClient get() {
    return provideAppConfigClient(module);
  }

  public static ApiClientModule_ProvideAppConfigClientFactory create(ApiClientModule module) {
    return new ApiClientModule_ProvideAppConfigClientFactory(module);
  }

  public static AppConfigClient provideAppConfigClient(ApiClientModule instance) {
    // checkNotNullFromProvides guards against the module returning null for a provision that
    // must not be null.
    return Preconditions.checkNotNullFromProvides(instance.createAppConfigClient());
  }
}
