/*
 * Supplies ServerLocaleProvider instances to Dagger by handing construction to a
 * ServerLocaleProviderFactory module. The constructor only keeps the module and six dependency
 * providers; nothing is resolved until get() runs, which pulls one value from each provider and
 * passes them with the module to the static provideServerLocaleProvider. That method calls
 * module.create and rejects a null result, so callers get either a non-null provider or an
 * exception. No instance is cached here, so whether repeated get() calls share one object depends
 * on the module and on how the component scopes this binding.
 */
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

public final class ServerLocaleProviderFactory2 implements Factory<ServerLocaleProvider> {
  private final ServerLocaleProviderFactory module;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<AbTestProvider> abTestProvider;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<TextSource> rawResourceReaderProvider;

  private final Provider<Clock> clockProvider;

  public ServerLocaleProviderFactory2(ServerLocaleProviderFactory module,
      Provider<CountryProvider> countryProvider, Provider<AbTestProvider> abTestProvider,
      Provider<ApiBuilder> apiBuilderProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<TextSource> rawResourceReaderProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.countryProvider = countryProvider;
    this.abTestProvider = abTestProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.databaseProvider = databaseProvider;
    this.rawResourceReaderProvider = rawResourceReaderProvider;
    this.clockProvider = clockProvider;
  }

  public static ServerLocaleProviderFactory2 create(ServerLocaleProviderFactory module,
      Provider<CountryProvider> countryProvider, Provider<AbTestProvider> abTestProvider,
      Provider<ApiBuilder> apiBuilderProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<TextSource> rawResourceReaderProvider, Provider<Clock> clockProvider) {
    return new ServerLocaleProviderFactory2(module, countryProvider, abTestProvider, apiBuilderProvider, databaseProvider, rawResourceReaderProvider, clockProvider);
  }

  /**
   * Callable without a factory object; the arguments go to module.create in the same order, and a
   * null return becomes a NullPointerException through checkNotNullFromProvides.
   */
  public static ServerLocaleProvider provideServerLocaleProvider(ServerLocaleProviderFactory module,
      CountryProvider countryProvider, AbTestProvider abTestProvider, ApiBuilder apiBuilder,
      DatabaseProvider databaseProvider, TextSource rawResourceReader, Clock clock) {
    return Preconditions.checkNotNullFromProvides(module.create(countryProvider, abTestProvider, apiBuilder, databaseProvider, rawResourceReader, clock));
  }

  @Override
  public ServerLocaleProvider get() {
    // Every call resolves all six providers again before asking the module for a new result.
    return provideServerLocaleProvider(module, countryProvider.get(), abTestProvider.get(), apiBuilderProvider.get(), databaseProvider.get(), rawResourceReaderProvider.get(), clockProvider.get());
  }
}
