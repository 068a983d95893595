/*
 * Supplies CourierProvider to Dagger. get() resolves six dependencies and hands them to
 * CourierProviderModule.provideCourierProvider through the static helper, which rejects a null
 * result. These are the device id provider, ApiBuilder, Context, Database, global error handler
 * and logout callback. The constructor and the static create only store the module and the
 * providers, so no dependency is resolved before get(). This class keeps no instance, so each
 * get() resolves every provider and calls the module again.
 */
package ru.mibetec.model.courier;

import android.content.Context;

import api.ApiBuilder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import logout.LogoutCallback;

import ru.mibetec.base.model.database.Database;
import ru.mibetec.base.model.device_id.DeviceIdProviderContract;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;

public final class CourierProviderFactory implements dagger.internal.Factory<CourierProvider> {
  private final CourierProviderModule module;

  private final Provider<DeviceIdProviderContract> deviceIdProvider;

  private final Provider<ApiBuilder> apiBuilder;

  private final Provider<Context> context;

  private final Provider<Database> database;

  private final Provider<GlobalErrorHandlerContract> globalErrorHandler;

  private final Provider<LogoutCallback> logoutCallback;

  public CourierProviderFactory(
      CourierProviderModule module,
      Provider<DeviceIdProviderContract> deviceIdProvider,
      Provider<ApiBuilder> apiBuilder,
      Provider<Context> context,
      Provider<Database> database,
      Provider<GlobalErrorHandlerContract> globalErrorHandler,
      Provider<LogoutCallback> logoutCallback) {
    this.module = module;
    this.deviceIdProvider = deviceIdProvider;
    this.apiBuilder = apiBuilder;
    this.context = context;
    this.database = database;
    this.globalErrorHandler = globalErrorHandler;
    this.logoutCallback = logoutCallback;
  }

  public static CourierProviderFactory create(
      CourierProviderModule module,
      Provider<DeviceIdProviderContract> deviceIdProvider,
      Provider<ApiBuilder> apiBuilder,
      Provider<Context> context,
      Provider<Database> database,
      Provider<GlobalErrorHandlerContract> globalErrorHandler,
      Provider<LogoutCallback> logoutCallback) {
    return new CourierProviderFactory(module, deviceIdProvider, apiBuilder, context, database, globalErrorHandler, logoutCallback);
  }

  public static CourierProvider provideCourierProvider(CourierProviderModule module,
      DeviceIdProviderContract deviceIdProvider, ApiBuilder apiBuilder, Context context,
      Database database, GlobalErrorHandlerContract globalErrorHandler,
      LogoutCallback logoutCallback) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(module.provideCourierProvider(deviceIdProvider, apiBuilder, context, database, globalErrorHandler, logoutCallback));
  }

  @Override
  public CourierProvider get() {
    // Providers are resolved left to right in argument order. If one throws, the later ones are
    // not resolved and the module is not called.
    return provideCourierProvider(module, deviceIdProvider.get(), apiBuilder.get(), context.get(), database.get(), globalErrorHandler.get(), logoutCallback.get());
  }
}
