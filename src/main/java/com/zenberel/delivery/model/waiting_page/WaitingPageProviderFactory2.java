/*
 * Builds a `WaitingPageProviderContract` for Dagger from eight dependencies, delegating the
 * construction to `WaitingPageProviderFactory.createWaitingPageProvider`. These include an Android
 * `Context`, a database provider, a clock and a `Country` value. `get` resolves each provider in
 * the constructor's order and passes the instances on. The static method lets the same
 * construction run with instances supplied directly.
 */
package com.zenberel.delivery.model.waiting_page;

import android.content.Context;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

import time.Clock;

public final class WaitingPageProviderFactory2 implements Factory<WaitingPageProviderContract> {
  private final WaitingPageProviderFactory module;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<ApiBuilder> dependencyProvider;

  private final Provider<Context> contextProvider;

  /**
   * This provider yields a `Country` value itself, not a `CountryProvider`. Each `get` therefore
   * takes whatever country the graph currently supplies.
   */
  private final Provider<Country> countryProvider;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  /**
   * The database provider is passed through unchanged. The waiting-page provider receives it as
   * built, and this class does not open or close it.
   */
  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CourierProvider> courierProvider;

  public WaitingPageProviderFactory2(WaitingPageProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> dependencyProvider,
      Provider<Context> contextProvider, Provider<Country> countryProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<DatabaseProvider> databaseProvider, Provider<Clock> clockProvider,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
    this.profileSettingsProvider = profileSettingsProvider;
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
    this.courierProvider = courierProvider;
  }

  public static WaitingPageProviderFactory2 create(WaitingPageProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> dependencyProvider,
      Provider<Context> contextProvider, Provider<Country> countryProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<DatabaseProvider> databaseProvider, Provider<Clock> clockProvider,
      Provider<CourierProvider> courierProvider) {
    // Argument order follows the constructor. Many parameters are `Provider` types, so a swap
    // between two of the same type would still compile.
    return new WaitingPageProviderFactory2(module, appConfigProvider, dependencyProvider, contextProvider, countryProvider, profileSettingsProvider, databaseProvider, clockProvider, courierProvider);
  }

  public static WaitingPageProviderContract provideWaitingPageProvider(
      WaitingPageProviderFactory module, AppConfigSource appConfigSource,
      ApiBuilder apiBuilder, Context context, Country country,
      ProfileSettingsProvider profileSettingsProvider, DatabaseProvider databaseProvider,
      Clock clock, CourierProvider courierProvider) {
    // The module receives the eight dependencies in this exact order. A null result is turned into
    // an exception by `checkNotNullFromProvides`.
    return Preconditions.checkNotNullFromProvides(module.createWaitingPageProvider(appConfigSource, apiBuilder, context, country, profileSettingsProvider, databaseProvider, clock, courierProvider));
  }

  @Override
  public WaitingPageProviderContract get() {
    // All eight providers are called on every invocation, so a dependency that changes between
    // calls, such as the current `Country`, is picked up by the next object built.
    return provideWaitingPageProvider(module, appConfigProvider.get(), dependencyProvider.get(), contextProvider.get(), countryProvider.get(), profileSettingsProvider.get(), databaseProvider.get(), clockProvider.get(), courierProvider.get());
  }
}
