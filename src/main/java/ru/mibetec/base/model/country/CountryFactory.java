/*
 * Dagger factory for Country: each get() fetches a CountryProvider and asks
 * CountryProviderFactory.getCountry for the country, failing with a NullPointerException if that
 * returns null.
 */
package ru.mibetec.base.model.country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryFactory implements Factory<Country> {
  /**
   * Same module type that LanguageFactory and CountryRepositoryFactory use, each calling a
   * different method on it.
   */
  private final CountryProviderFactory module;

  private final Provider<CountryProvider> countryProvider;

  public CountryFactory(CountryProviderFactory module,
      Provider<CountryProvider> countryProvider) {
    this.module = module;
    this.countryProvider = countryProvider;
  }

  @Override
  public Country get() {
    return provideCountry(module, countryProvider.get());
  }

  public static CountryFactory create(CountryProviderFactory module,
      Provider<CountryProvider> countryProvider) {
    return new CountryFactory(module, countryProvider);
  }

  public static Country provideCountry(CountryProviderFactory module, CountryProvider countryProvider) {
    return Preconditions.checkNotNullFromProvides(module.getCountry(countryProvider));
  }
}
