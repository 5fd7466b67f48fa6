/*
 * Exposes the module's Context to the dependency graph. get forwards to the static
 * provideApplicationContext, which calls the module's provideContext and checks the result. The
 * factory keeps only the module reference given to create or to the constructor.
 */
package jp.co.jalrelin.exreserve.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideApplicationContext$app_exrideProductReleaseFactory implements Provider<Context> {
  private final AppModule module;

  public AppModule_ProvideApplicationContext$app_exrideProductReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContext$app_exrideProductReleaseFactory create(
      AppModule module) {
    return new AppModule_ProvideApplicationContext$app_exrideProductReleaseFactory(module);
  }

  public static Context provideApplicationContext(AppModule instance) {
    // checkNotNullFromProvides rejects a null Context from the module before it reaches
    // anything injected with it.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
