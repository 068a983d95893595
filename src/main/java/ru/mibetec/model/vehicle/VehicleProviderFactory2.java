/*
 * Supplies VehicleRepository to Dagger by handing five dependencies to
 * VehicleProviderFactory.createVehicleProvider. The constructor stores the module and the five
 * providers without resolving them; get() resolves each provider on every call and passes the
 * values to the static provideVehicleProvider. That method returns the module's repository or
 * throws if it is null, and nothing is cached here, so sharing a repository across calls is left
 * to the module and the component.
 */
package ru.mibetec.model.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiBuilder;
import app.locale.resources.TextSource;
import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.model.courier.CourierProvider;
import time.Clock;

public final class VehicleProviderFactory2 implements Factory<VehicleRepository> {
  private final VehicleProviderFactory module;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<TextSource> rawResourceReaderProvider;

  private final Provider<Clock> clockProvider;

  public VehicleProviderFactory2(VehicleProviderFactory module, Provider<ApiBuilder> apiBuilderProvider,
      Provider<CourierProvider> courierProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<TextSource> rawResourceReaderProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
    this.courierProvider = courierProvider;
    this.databaseProvider = databaseProvider;
    this.rawResourceReaderProvider = rawResourceReaderProvider;
    this.clockProvider = clockProvider;
  }

  public static VehicleProviderFactory2 create(VehicleProviderFactory module,
      Provider<ApiBuilder> apiBuilderProvider, Provider<CourierProvider> courierProvider,
      Provider<DatabaseProvider> databaseProvider, Provider<TextSource> rawResourceReaderProvider,
      Provider<Clock> clockProvider) {
    return new VehicleProviderFactory2(module, apiBuilderProvider, courierProvider, databaseProvider, rawResourceReaderProvider, clockProvider);
  }

  /**
   * Callable without a factory object; a null from createVehicleProvider becomes a
   * NullPointerException through checkNotNullFromProvides.
   */
  public static VehicleRepository provideVehicleProvider(VehicleProviderFactory module,
      ApiBuilder apiBuilder, CourierProvider courierProvider, DatabaseProvider databaseProvider,
      TextSource rawResourceReader, Clock clock) {
    return Preconditions.checkNotNullFromProvides(module.createVehicleProvider(apiBuilder, courierProvider, databaseProvider, rawResourceReader, clock));
  }

  @Override
  public VehicleRepository get() {
    // Each of the five providers is resolved afresh on every call.
    return provideVehicleProvider(module, apiBuilderProvider.get(), courierProvider.get(), databaseProvider.get(), rawResourceReaderProvider.get(), clockProvider.get());
  }
}
