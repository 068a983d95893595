package ru.mibetec.model.server_locale;

import app.abtest.AbTestProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiBuilder;
import app.locale.resources.TextSource;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.database.DatabaseProvider;
import time.Clock;

/**
 * Dagger factory for ServerLocaleProvider built through module.create; it stores providers only
 * and caches no result itself.
 */
public final class ServerLocaleProviderFactory2 implements Factory<ServerLocaleProvider> {
  private final ServerLocaleProviderFactory module;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<AbTestProvider> settingsProvider;

  /**
   * Field names do not follow their types: storageProvider holds an ApiBuilder, analyticsProvider
   * a TextSource and localeApiProvider a Clock.
   */
  private final Provider<ApiBuilder> storageProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<TextSource> analyticsProvider;

  private final Provider<Clock> localeApiProvider;

  public ServerLocaleProviderFactory2(ServerLocaleProviderFactory module,
      Provider<CountryProvider> countryProvider, Provider<AbTestProvider> settingsProvider,
      Provider<ApiBuilder> storageProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<TextSource> analyticsProvider, Provider<Clock> localeApiProvider) {
    this.module = module;
    this.countryProvider = countryProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.localeApiProvider = localeApiProvider;
  }

  /**
   * Only stores the providers; none of them is resolved until get().
   */
  public static ServerLocaleProviderFactory2 create(ServerLocaleProviderFactory module,
      Provider<CountryProvider> countryProvider, Provider<AbTestProvider> settingsProvider,
      Provider<ApiBuilder> storageProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<TextSource> analyticsProvider, Provider<Clock> localeApiProvider) {
    return new ServerLocaleProviderFactory2(module, countryProvider, settingsProvider, storageProvider, databaseProvider, analyticsProvider, localeApiProvider);
  }

  public static ServerLocaleProvider provideServerLocaleProvider(ServerLocaleProviderFactory module,
      CountryProvider countryProvider, AbTestProvider settingsProvider, ApiBuilder storageProvider,
      DatabaseProvider databaseProvider, TextSource analyticsProvider, Clock localeApiProvider) {
    return Preconditions.checkNotNullFromProvides(module.create(countryProvider, settingsProvider, storageProvider, databaseProvider, analyticsProvider, localeApiProvider));
  }

  @Override
  public ServerLocaleProvider get() {
    // Each call resolves all six providers left to right and asks the module for a new
    // ServerLocaleProvider.
    return provideServerLocaleProvider(module, countryProvider.get(), settingsProvider.get(), storageProvider.get(), databaseProvider.get(), analyticsProvider.get(), localeApiProvider.get());
  }
}
