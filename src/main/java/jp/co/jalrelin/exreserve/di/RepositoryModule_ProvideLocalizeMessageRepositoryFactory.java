/*
 * Adapts RepositoryModule.provideLocalizeMessageRepository to the Provider interface, passing it
 * the AppConfigClient resolved from clientProvider on every get(). The factory keeps no instance,
 * since the component wraps it in DoubleCheck, and clientProvider must be non-null at create()
 * because get() dereferences it.
 */
package jp.co.jalrelin.exreserve.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.jalrelin.exreserve.api.config.AppConfigClient;
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository;

public final class RepositoryModule_ProvideLocalizeMessageRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final javax.inject.Provider<AppConfigClient> clientProvider;

  public RepositoryModule_ProvideLocalizeMessageRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<AppConfigClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocalizeMessageRepository get() {
    // On a fresh component this also builds the AppConfigClient first, because the client argument
    // is resolved before the module method runs.
    return provideLocalizeMessageRepository(module, clientProvider.get());
  }

  public static RepositoryModule_ProvideLocalizeMessageRepositoryFactory create(
      RepositoryModule module, javax.inject.Provider<AppConfigClient> clientProvider) {
    return new RepositoryModule_ProvideLocalizeMessageRepositoryFactory(module, clientProvider);
  }

  public static LocalizeMessageRepository provideLocalizeMessageRepository(RepositoryModule instance,
      AppConfigClient client) {
    // A null from the module becomes a NullPointerException here rather than a null repository
    // handed on to NavigatorManager or AppConfig.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalizeMessageRepository(client));
  }
}
