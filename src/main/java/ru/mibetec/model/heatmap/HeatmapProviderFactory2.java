/*
 * Builds a HeatmapProvider for dependency injection from app config, API builder, context, courier
 * provider and a TextSource. The factory stores one provider per dependency, resolves them all in
 * get and forwards the values to HeatmapProviderFactory.createProvider through
 * provideHeatmapProvider. Nothing is cached, so each get call reaches the module again.
 */
package ru.mibetec.model.heatmap;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.locale.resources.TextSource;

import api.ApiBuilder;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

/**
 * Supplies HeatmapProvider through heatmapModule.createProvider. The TextSource is passed as the
 * last argument.
 */
public final class HeatmapProviderFactory2 implements Factory<HeatmapProvider> {
  /**
   * Module whose createProvider method builds the heatmap provider; it is shared by all get calls
   * on this instance.
   */
  private final HeatmapProviderFactory heatmapModule;

  private final javax.inject.Provider<AppConfigSource> appConfigProvider;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CourierProvider> courierProvider;

  /**
   * Despite its name, this field holds a provider of TextSource, which becomes the last argument
   * of createProvider.
   */
  private final javax.inject.Provider<TextSource> rawResourceReaderProvider;

  /**
   * Only stores the six arguments; no provider is called until get.
   */
  public HeatmapProviderFactory2(HeatmapProviderFactory heatmapModule,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CourierProvider> courierProvider,
      javax.inject.Provider<TextSource> rawResourceReaderProvider) {
    this.heatmapModule = heatmapModule;
    this.appConfigProvider = appConfigProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.contextProvider = contextProvider;
    this.courierProvider = courierProvider;
    this.rawResourceReaderProvider = rawResourceReaderProvider;
  }

  /**
   * Same as the constructor, with arguments in the same order.
   */
  public static HeatmapProviderFactory2 create(HeatmapProviderFactory heatmapModule,
      javax.inject.Provider<AppConfigSource> appConfigProvider, javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CourierProvider> courierProvider,
      javax.inject.Provider<TextSource> rawResourceReaderProvider) {
    return new HeatmapProviderFactory2(heatmapModule, appConfigProvider, apiBuilderProvider, contextProvider, courierProvider, rawResourceReaderProvider);
  }

  public static HeatmapProvider provideHeatmapProvider(HeatmapProviderFactory heatmapModule,
      AppConfigSource appConfig, ApiBuilder apiBuilder, Context context, CourierProvider courier,
      TextSource rawResourceReader) {
    // The values reach createProvider in declaration order, and a null result makes
    // checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(heatmapModule.createProvider(appConfig, apiBuilder, context, courier, rawResourceReader));
  }

  @Override
  public HeatmapProvider get() {
    // Providers are read left to right: app config, API builder, context, courier, then the
    // TextSource provider.
    return provideHeatmapProvider(heatmapModule, appConfigProvider.get(), apiBuilderProvider.get(), contextProvider.get(), courierProvider.get(), rawResourceReaderProvider.get());
  }
}
