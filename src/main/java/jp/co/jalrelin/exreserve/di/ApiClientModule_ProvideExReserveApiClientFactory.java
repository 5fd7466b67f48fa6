/*
 * Supplies an ExReserveApiClient by calling the module's createExReserveApiClient on every get.
 * The factory holds only the module passed to create or to the constructor.
 */
package jp.co.jalrelin.exreserve.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.jalrelin.exreserve.api.exreserve.ExReserveApiClient;

public final class ApiClientModule_ProvideExReserveApiClientFactory implements Provider<ExReserveApiClient> {
  private final ApiClientModule module;

  public ApiClientModule_ProvideExReserveApiClientFactory(ApiClientModule module) {
    this.module = module;
  }

  @Override
  public ExReserveApiClient get() {
    return provideExReserveApiClient(module);
  }

  public static ApiClientModule_ProvideExReserveApiClientFactory create(ApiClientModule module) {
    return new ApiClientModule_ProvideExReserveApiClientFactory(module);
  }

  public static ExReserveApiClient provideExReserveApiClient(ApiClientModule instance) {
    // A null from createExReserveApiClient fails here with an exception instead of being passed on
    // to whatever injects the client.
    return Preconditions.checkNotNullFromProvides(instance.createExReserveApiClient());
  }
}
