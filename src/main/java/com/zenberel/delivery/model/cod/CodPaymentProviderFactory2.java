/*
 * Assembles a CodPaymentProvider for Dagger by resolving nine injected dependencies and handing
 * them to the module's create method in one fixed order. The constructor and the static create
 * method only store the providers. Nothing is resolved until get is called, which reads each
 * provider and delegates to provideCodPaymentProvider. That static method can also be called
 * directly with ready-made values, bypassing the providers.
 */
package com.zenberel.delivery.model.cod;

import android.content.Context;

import com.zenberel.delivery.model.device.info.DeviceInfoProviderContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;

import api.ApiBuilder;

import ru.mibetec.base.model.database.Database;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;

import javax.inject.Provider;

public final class CodPaymentProviderFactory2 implements Factory<CodPaymentProvider> {
  /**
   * The module whose create method builds the provider; it is held for the factory's lifetime and
   * reused on every get.
   */
  private final CodPaymentProviderFactory module;

  private final Provider<ApiBuilder> dataSourceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<GlobalPushHandlerContract> pushHandlerProvider;

  private final Provider<DeviceInfoProviderContract> deviceInfoProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProvider;

  /**
   * Only stores the providers; no provider is called here, so building the factory resolves no
   * dependency.
   */
  public CodPaymentProviderFactory2(
      CodPaymentProviderFactory module,
      Provider<ApiBuilder> dataSourceProvider,
      Provider<Clock> clockProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<DeviceInfoProviderContract> deviceInfoProvider,
      Provider<Database> databaseProvider,
      Provider<Context> contextProvider,
      Provider<CourierProvider> courierProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.clockProvider = clockProvider;
    this.appConfigProvider = appConfigProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
    this.courierProvider = courierProvider;
    this.locationTrackingProvider = locationTrackingProvider;
  }

  @Override
  public CodPaymentProvider get() {
    // Providers are read left to right in the order module.create expects, and every call to get
    // reads all nine again. A provider that throws stops the build before the module is reached.
    return provideCodPaymentProvider(module, dataSourceProvider.get(), clockProvider.get(), appConfigProvider.get(), pushHandlerProvider.get(), deviceInfoProvider.get(), databaseProvider.get(), contextProvider.get(), courierProvider.get(), locationTrackingProvider.get());
  }

  /**
   * Static entry point that needs no factory instance. Arguments go to module.create in the same
   * order, and the result is returned through Preconditions.checkNotNullFromProvides.
   */
  public static CodPaymentProvider provideCodPaymentProvider(CodPaymentProviderFactory module,
      ApiBuilder dataSource, Clock clock, AppConfigSource appConfig,
      GlobalPushHandlerContract pushHandler, DeviceInfoProviderContract deviceInfo, Database database,
      Context context, CourierProvider courierProvider,
      LocationTrackingProvider locationTrackingProvider) {
    // A null from module.create makes checkNotNullFromProvides throw a NullPointerException
    // instead of handing null to the injection site.
    return Preconditions.checkNotNullFromProvides(module.create(dataSource, clock, appConfig, pushHandler, deviceInfo, database, context, courierProvider, locationTrackingProvider));
  }

  /**
   * Takes the same argument order as the constructor; it wraps the providers and resolves none of
   * them.
   */
  public static CodPaymentProviderFactory2 create(CodPaymentProviderFactory module,
      Provider<ApiBuilder> dataSourceProvider, Provider<Clock> clockProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<DeviceInfoProviderContract> deviceInfoProvider, Provider<Database> databaseProvider,
      Provider<Context> contextProvider, Provider<CourierProvider> courierProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider) {
    return new CodPaymentProviderFactory2(module, dataSourceProvider, clockProvider, appConfigProvider, pushHandlerProvider, deviceInfoProvider, databaseProvider, contextProvider, courierProvider, locationTrackingProvider);
  }
}
