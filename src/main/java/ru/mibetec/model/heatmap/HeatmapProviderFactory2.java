package ru.mibetec.model.heatmap;

import android.content.Context;

import ru.mibetec.model.location.worker.Factory;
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

  private final wj.a_2<AppConfigSource> appConfigProvider;

  private final wj.a_2<ApiBuilder> sessionProvider;

  private final wj.a_2<Context> contextProvider;

  private final wj.a_2<CourierProvider> courierProvider;

  private final wj.a_2<TextSource> tileProvider;

  public HeatmapProviderFactory2(HeatmapProviderFactory heatmapModule,
      wj.a_2<AppConfigSource> appConfigProvider, wj.a_2<ApiBuilder> sessionProvider,
      wj.a_2<Context> contextProvider, wj.a_2<CourierProvider> courierProvider,
      wj.a_2<TextSource> tileProvider) {
    this.heatmapModule = heatmapModule;
    this.appConfigProvider = appConfigProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.courierProvider = courierProvider;
    this.tileProvider = tileProvider;
  }

  public static HeatmapProviderFactory2 create(HeatmapProviderFactory heatmapModule,
      wj.a_2<AppConfigSource> appConfigProvider, wj.a_2<ApiBuilder> sessionProvider,
      wj.a_2<Context> contextProvider, wj.a_2<CourierProvider> courierProvider,
      wj.a_2<TextSource> tileProvider) {
    return new HeatmapProviderFactory2(heatmapModule, appConfigProvider, sessionProvider, contextProvider, courierProvider, tileProvider);
  }

  public static HeatmapProvider provideHeatmapProvider(HeatmapProviderFactory heatmapModule,
      AppConfigSource appConfig, ApiBuilder session, Context context, CourierProvider courier,
      TextSource tile) {
    return Preconditions.e(heatmapModule.createProvider(appConfig, session, context, courier, tile));
  }

  @Override
  public HeatmapProvider get() {
    // Each call reads all five providers again and calls the module anew, so this class never
    // holds a HeatmapProvider between calls.
    return provideHeatmapProvider(heatmapModule, appConfigProvider.get(), sessionProvider.get(), contextProvider.get(), courierProvider.get(), tileProvider.get());
  }
}
