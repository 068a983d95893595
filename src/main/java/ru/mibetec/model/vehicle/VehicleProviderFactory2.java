package ru.mibetec.model.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiBuilder;
import app.locale.resources.TextSource;
import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.model.courier.CourierProvider;
import time.Clock;

/**
 * Dagger factory for VehicleRepository via module.createVehicleProvider; it stores providers only
 * and caches no repository.
 */
public final class VehicleProviderFactory2 implements Factory<VehicleRepository> {
  private final VehicleProviderFactory module;

  /**
   * Field names do not follow their types: databaseProvider holds an ApiBuilder, storageProvider a
   * DatabaseProvider, localeProvider a TextSource and analyticsProvider a Clock.
   */
  private final Provider<ApiBuilder> databaseProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<DatabaseProvider> storageProvider;

  private final Provider<TextSource> localeProvider;

  private final Provider<Clock> analyticsProvider;

  public VehicleProviderFactory2(VehicleProviderFactory module, Provider<ApiBuilder> databaseProvider,
      Provider<CourierProvider> courierProvider, Provider<DatabaseProvider> storageProvider,
      Provider<TextSource> localeProvider, Provider<Clock> analyticsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.courierProvider = courierProvider;
    this.storageProvider = storageProvider;
    this.localeProvider = localeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static VehicleProviderFactory2 create(VehicleProviderFactory module,
      Provider<ApiBuilder> databaseProvider, Provider<CourierProvider> courierProvider,
      Provider<DatabaseProvider> storageProvider, Provider<TextSource> localeProvider,
      Provider<Clock> analyticsProvider) {
    return new VehicleProviderFactory2(module, databaseProvider, courierProvider, storageProvider, localeProvider, analyticsProvider);
  }

  public static VehicleRepository provideVehicleProvider(VehicleProviderFactory module,
      ApiBuilder databaseProvider, CourierProvider courierProvider, DatabaseProvider storageProvider,
      TextSource localeProvider, Clock analyticsProvider) {
    return Preconditions.checkNotNullFromProvides(module.createVehicleProvider(databaseProvider, courierProvider, storageProvider, localeProvider, analyticsProvider));
  }

  @Override
  public VehicleRepository get() {
    // Every call resolves all five dependencies left to right and asks the module for a new
    // repository.
    return provideVehicleProvider(module, databaseProvider.get(), courierProvider.get(), storageProvider.get(), localeProvider.get(), analyticsProvider.get());
  }
}
