/*
 * Dagger factory that turns an Android Context into a CountryProvider through
 * CountryProviderFactory.createProvider. The CountryProvider type it yields is the input that
 * CountryFactory and LanguageFactory take to derive Country and Language.
 */
package ru.mibetec.base.model.country;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryRepositoryFactory implements Factory<CountryProvider> {
  private final CountryProviderFactory module;

  private final Provider<Context> contextProvider;

  public CountryRepositoryFactory(CountryProviderFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryProvider get() {
    // A Context is pulled and createProvider called on every get(); this class caches nothing.
    return provideCountryRepository(module, contextProvider.get());
  }

  public static CountryRepositoryFactory create(CountryProviderFactory module,
      Provider<Context> contextProvider) {
    return new CountryRepositoryFactory(module, contextProvider);
  }

  public static CountryProvider provideCountryRepository(CountryProviderFactory module,
      Context context) {
    // A null from createProvider is turned into a NullPointerException here instead of being
    // handed on.
    return Preconditions.checkNotNullFromProvides(module.createProvider(context));
  }
}
