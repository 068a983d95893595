/*
 * Builds a GeocoderContract for dependency injection from four dependencies held as providers,
 * with GeocoderProviderFactory doing the actual construction. The static provideGeocoder lets the
 * same construction run with ready instances, while get resolves the providers first and then
 * delegates to it.
 */
package ru.mibetec.model.geocoder;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.region.RegionProviderContract;

/**
 * Supplies GeocoderContract from the app config, API builder, context and region providers. Each get
 * call reads all four again and calls module.create anew, and nothing is stored between calls.
 */
public final class GeocoderProviderFactory2 implements Factory<GeocoderContract> {
  /**
   * Holds the module instance whose create method builds the geocoder; it is passed into every
   * provideGeocoder call.
   */
  private final GeocoderProviderFactory module;

  private final javax.inject.Provider<AppConfigSource> appConfigProvider;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<RegionProviderContract> regionProvider;

  /**
   * Keeps references to the providers only; none of them is called here.
   */
  public GeocoderProviderFactory2(GeocoderProviderFactory module,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<RegionProviderContract> regionProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.contextProvider = contextProvider;
    this.regionProvider = regionProvider;
  }

  /**
   * Produces the same object the constructor would, from the same five arguments.
   */
  public static GeocoderProviderFactory2 create(GeocoderProviderFactory module,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<RegionProviderContract> regionProvider) {
    return new GeocoderProviderFactory2(module, appConfigProvider, apiBuilderProvider, contextProvider, regionProvider);
  }

  /**
   * A null from module.create is turned into a NullPointerException by checkNotNullFromProvides
   * instead of being returned.
   */
  public static GeocoderContract provideGeocoder(GeocoderProviderFactory module,
      AppConfigSource appConfig, ApiBuilder apiBuilder, Context context,
      RegionProviderContract region) {
    // The argument order must match module.create: app config, API builder, context, region.
    return Preconditions.checkNotNullFromProvides(module.create(appConfig, apiBuilder, context, region));
  }

  @Override
  public GeocoderContract get() {
    // Arguments are evaluated left to right, so the providers are read in the order app config,
    // API builder, context, region.
    return provideGeocoder(module, appConfigProvider.get(), apiBuilderProvider.get(), contextProvider.get(), regionProvider.get());
  }
}
