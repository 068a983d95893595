/*
 * Dagger factory for Language: each get() takes a CountryProvider from its provider and asks
 * CountryProviderFactory.getLanguage for the language, mirroring CountryFactory but for the
 * language.
 */
package ru.mibetec.base.model.country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageFactory implements Factory<Language> {
  private final CountryProviderFactory module;

  private final Provider<CountryProvider> countryProvider;

  public LanguageFactory(CountryProviderFactory module,
      Provider<CountryProvider> countryProvider) {
    this.module = module;
    this.countryProvider = countryProvider;
  }

  @Override
  public Language get() {
    return provideLanguage(module, countryProvider.get());
  }

  public static LanguageFactory create(CountryProviderFactory module,
      Provider<CountryProvider> countryProvider) {
    return new LanguageFactory(module, countryProvider);
  }

  public static Language provideLanguage(CountryProviderFactory module,
      CountryProvider countryProvider) {
    // checkNotNullFromProvides throws a NullPointerException if getLanguage returns null, so a
    // Language is never null.
    return Preconditions.checkNotNullFromProvides(module.getLanguage(countryProvider));
  }
}
