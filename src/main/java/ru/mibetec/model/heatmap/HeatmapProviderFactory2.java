package ru.mibetec.model.heatmap;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.locale.resources.TextSource;

import api.ApiBuilder;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

/**
 * Supplies HeatmapProvider through heatmapModule.createProvider. Despite its name, tileProvider
 * supplies a TextSource, which is passed as the last argument.
 */
public final class HeatmapProviderFactory2 implements Factory<HeatmapProvider> {
  private final HeatmapProviderFactory heatmapModule;

  private final javax.inject.Provider<AppConfigSource> appConfigProvider;

  private final javax.inject.Provider<ApiBuilder> sessionProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CourierProvider> courierProvider;

  private final javax.inject.Provider<TextSource> tileProvider;

  public HeatmapProviderFactory2(HeatmapProviderFactory heatmapModule,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<ApiBuilder> sessionProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CourierProvider> courierProvider,
      javax.inject.Provider<TextSource> tileProvider) {
    this.heatmapModule = heatmapModule;
    this.appConfigProvider = appConfigProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.courierProvider = courierProvider;
    this.tileProvider = tileProvider;
  }

  public static HeatmapProviderFactory2 create(HeatmapProviderFactory heatmapModule,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<ApiBuilder> sessionProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CourierProvider> courierProvider,
      javax.inject.Provider<TextSource> tileProvider) {
    return new HeatmapProviderFactory2(heatmapModule, appConfigProvider, sessionProvider, contextProvider, courierProvider, tileProvider);
  }

  public static HeatmapProvider provideHeatmapProvider(HeatmapProviderFactory heatmapModule,
      AppConfigSource appConfig, ApiBuilder session, Context context, CourierProvider courier,
      TextSource tile) {
    return Preconditions.checkNotNullFromProvides(heatmapModule.createProvider(appConfig, session, context, courier, tile));
  }

  @Override
  public HeatmapProvider get() {
    // Each call reads all five providers again and calls the module anew, so this class never
    // holds a HeatmapProvider between calls.
    return provideHeatmapProvider(heatmapModule, appConfigProvider.get(), sessionProvider.get(), contextProvider.get(), courierProvider.get(), tileProvider.get());
  }
}
