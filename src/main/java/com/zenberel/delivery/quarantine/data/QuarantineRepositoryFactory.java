/*
 * Supplies a QuarantineDocumentsSource to Dagger by handing five dependencies to the create method
 * of a QuarantineDocumentsProviderFactory module. The constructor only stores the module and the
 * five providers, and create is a static shortcut for that constructor. Each get resolves every
 * provider and passes the values to provideInstance, which rejects a null result.
 */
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
 * Builds the QuarantineDocumentsSource from five dependencies.
 */
public final class QuarantineRepositoryFactory implements Factory<QuarantineDocumentsSource> {
  /**
   * This is the module instance that actually builds the source; the factory only gathers the
   * inputs it needs.
   */
  private final QuarantineDocumentsProviderFactory module;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<CourierEntityDependency> courierEntityDependencyProvider;

  public QuarantineRepositoryFactory(QuarantineDocumentsProviderFactory module,
      Provider<ApiBuilder> apiBuilderProvider, Provider<Context> contextProvider,
      Provider<CourierProvider> courierProvider, Provider<ApiClient> apiClientProvider,
      Provider<CourierEntityDependency> courierEntityDependencyProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
    this.contextProvider = contextProvider;
    this.courierProvider = courierProvider;
    this.apiClientProvider = apiClientProvider;
    this.courierEntityDependencyProvider = courierEntityDependencyProvider;
  }

  public static QuarantineRepositoryFactory create(QuarantineDocumentsProviderFactory module,
      Provider<ApiBuilder> apiBuilderProvider, Provider<Context> contextProvider,
      Provider<CourierProvider> courierProvider, Provider<ApiClient> apiClientProvider,
      Provider<CourierEntityDependency> courierEntityDependencyProvider) {
    return new QuarantineRepositoryFactory(module, apiBuilderProvider, contextProvider, courierProvider, apiClientProvider, courierEntityDependencyProvider);
  }

  public static QuarantineDocumentsSource provideInstance(QuarantineDocumentsProviderFactory module,
      ApiBuilder apiBuilder, Context context, CourierProvider courierProvider, ApiClient apiClient,
      CourierEntityDependency courierEntityDependency) {
    // The null check turns a null from module.create into an exception at provision time, instead
    // of a later failure in code that uses the source.
    return Preconditions.checkNotNullFromProvides(module.create(apiBuilder, context, courierProvider, apiClient, courierEntityDependency));
  }

  @Override
  public QuarantineDocumentsSource get() {
    // Every get resolves all five providers afresh, in the same order as the parameters, and keeps
    // none of the values in this factory. Whether the same ApiBuilder, Context or other object
    // comes back each time is up to each provider.
    return provideInstance(module, apiBuilderProvider.get(), contextProvider.get(), courierProvider.get(), apiClientProvider.get(), courierEntityDependencyProvider.get());
  }
}
