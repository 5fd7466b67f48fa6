/*
 * Supplies a NavigatorManager by passing an ExReserveApiClient and a LocalizeMessageRepository to
 * the module's createNavigatorManager. Unlike the single-argument factories, this one stores
 * providers for its two dependencies rather than the values themselves. It asks those providers
 * only when get runs, so each call takes whatever they return at that moment.
 */
package jp.co.jalrelin.exreserve.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.jalrelin.exreserve.api.exreserve.ExReserveApiClient;
import jp.co.jalrelin.exreserve.manager.NavigatorManager;
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository;

public final class ApiClientModule_ProvideNavigatorManagerFactory implements Provider<NavigatorManager> {
  private final ApiClientModule module;

  /**
   * This is held as a provider so the API client is obtained at get time, not when the factory is
   * built.
   */
  private final javax.inject.Provider<ExReserveApiClient> exReserveApiClientProvider;

  private final javax.inject.Provider<LocalizeMessageRepository> localizeMessageRepositoryProvider;

  public ApiClientModule_ProvideNavigatorManagerFactory(ApiClientModule module,
      javax.inject.Provider<ExReserveApiClient> exReserveApiClientProvider,
      javax.inject.Provider<LocalizeMessageRepository> localizeMessageRepositoryProvider) {
    this.module = module;
    this.exReserveApiClientProvider = exReserveApiClientProvider;
    this.localizeMessageRepositoryProvider = localizeMessageRepositoryProvider;
  }

  @Override
  public NavigatorManager get() {
    // Java evaluates arguments left to right, so the API client provider is queried before the
    // repository provider, and both are queried on every call.
    return provideNavigatorManager(module, exReserveApiClientProvider.get(), localizeMessageRepositoryProvider.get());
  }

  public static ApiClientModule_ProvideNavigatorManagerFactory create(ApiClientModule module,
      javax.inject.Provider<ExReserveApiClient> exReserveApiClientProvider,
      javax.inject.Provider<LocalizeMessageRepository> localizeMessageRepositoryProvider) {
    return new ApiClientModule_ProvideNavigatorManagerFactory(module, exReserveApiClientProvider, localizeMessageRepositoryProvider);
  }

  public static NavigatorManager provideNavigatorManager(ApiClientModule instance,
      ExReserveApiClient exReserveApiClient, LocalizeMessageRepository localizeMessageRepository) {
    // If createNavigatorManager returns null, the check throws here rather than handing out a null
    // manager.
    return Preconditions.checkNotNullFromProvides(instance.createNavigatorManager(exReserveApiClient, localizeMessageRepository));
  }
}
