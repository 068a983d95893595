package com.zenberel.delivery.quarantine.data;

import android.content.Context;

import api.ApiBuilder;

import requisites.CourierEntityDependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.ApiClient;

import javax.inject.Provider;

import ru.mibetec.model.courier.CourierProvider;

/**
 * Builds the QuarantineDocumentsSource from five dependencies. Field names do not match their
 * types: dataSourceProvider yields an ApiBuilder, cacheProvider an ApiClient, and storageProvider
 * a CourierEntityDependency.
 */
public final class QuarantineRepositoryFactory implements Factory<QuarantineDocumentsSource> {
  private final QuarantineDocumentsProviderFactory module;

  private final Provider<ApiBuilder> dataSourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<ApiClient> cacheProvider;

  private final Provider<CourierEntityDependency> storageProvider;

  public QuarantineRepositoryFactory(QuarantineDocumentsProviderFactory module,
      Provider<ApiBuilder> dataSourceProvider, Provider<Context> contextProvider,
      Provider<CourierProvider> courierProvider, Provider<ApiClient> cacheProvider,
      Provider<CourierEntityDependency> storageProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.contextProvider = contextProvider;
    this.courierProvider = courierProvider;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
  }

  public static QuarantineRepositoryFactory create(QuarantineDocumentsProviderFactory module,
      Provider<ApiBuilder> dataSourceProvider, Provider<Context> contextProvider,
      Provider<CourierProvider> courierProvider, Provider<ApiClient> cacheProvider,
      Provider<CourierEntityDependency> storageProvider) {
    return new QuarantineRepositoryFactory(module, dataSourceProvider, contextProvider, courierProvider, cacheProvider, storageProvider);
  }

  public static QuarantineDocumentsSource provideInstance(QuarantineDocumentsProviderFactory module,
      ApiBuilder dataSource, Context context, CourierProvider courierProvider, ApiClient cache,
      CourierEntityDependency courierItemStorage) {
    return Preconditions.checkNotNullFromProvides(module.create(dataSource, context, courierProvider, cache, courierItemStorage));
  }

  @Override
  public QuarantineDocumentsSource get() {
    // Every get() resolves all five providers again and passes them in constructor order. No built
    // source is kept between calls.
    return provideInstance(module, dataSourceProvider.get(), contextProvider.get(), courierProvider.get(), cacheProvider.get(), storageProvider.get());
  }
}
