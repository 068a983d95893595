/*
 * Supplies a `TopUpBalanceService` to Dagger by resolving an `AppConfigSource`, an
 * `AbTestProvider`, a `CourierProvider` and an `ApiBuilder`, then calling
 * `TopUpBalanceProviderFactory.create` with them.
 */
package com.zenberel.delivery.model.top_up;

import app.abtest.AbTestProvider;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

public final class TopUpProviderFactory implements Factory<TopUpBalanceService> {
  private final TopUpBalanceProviderFactory module;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<AbTestProvider> abTestProvider;

  private final Provider<CourierProvider> courierProvider;

  /**
   * Unlike the timeslot factories, the `ApiBuilder` provider comes last here. Its position in
   * `create` and the constructor must stay in step with this order.
   */
  private final Provider<ApiBuilder> dependencyProvider;

  public TopUpProviderFactory(TopUpBalanceProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<AbTestProvider> abTestProvider,
      Provider<CourierProvider> courierProvider, Provider<ApiBuilder> dependencyProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.abTestProvider = abTestProvider;
    this.courierProvider = courierProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static TopUpProviderFactory create(TopUpBalanceProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<AbTestProvider> abTestProvider,
      Provider<CourierProvider> courierProvider, Provider<ApiBuilder> dependencyProvider) {
    // `create` stores the providers only, so no dependency is resolved while the graph is being
    // wired.
    return new TopUpProviderFactory(module, appConfigProvider, abTestProvider, courierProvider, dependencyProvider);
  }

  public static TopUpBalanceService provideTopUpProvider(TopUpBalanceProviderFactory module,
      AppConfigSource appConfigSource, AbTestProvider abTestProvider,
      CourierProvider courierProvider, ApiBuilder apiBuilder) {
    // The module is called with appConfig, abTest, courier and apiBuilder in that order. If it
    // returns null, `checkNotNullFromProvides` throws instead of injecting null.
    return Preconditions.checkNotNullFromProvides(module.create(appConfigSource, abTestProvider, courierProvider, apiBuilder));
  }

  @Override
  public TopUpBalanceService get() {
    // Every call resolves all four providers afresh and asks the module for a new service. This
    // class caches nothing.
    return provideTopUpProvider(module, appConfigProvider.get(), abTestProvider.get(), courierProvider.get(), dependencyProvider.get());
  }
}
