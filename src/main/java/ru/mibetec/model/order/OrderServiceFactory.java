/*
 * Builds the OrderAbandonApi for dependency injection from an ApiBuilder, using the same
 * OrderProviderFactory module type that builds OrderRepository.
 */
package ru.mibetec.model.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import order.api.OrderAbandonApi;

/**
 * Supplies the OrderAbandonApi built by module.createOrderAbandonApi from the
 * ApiBuilder. Each get call builds through the module again.
 */
public final class OrderServiceFactory implements Factory<OrderAbandonApi> {
  /**
   * The module supplies createOrderAbandonApi; this factory only gathers the ApiBuilder for it.
   */
  private final OrderProviderFactory module;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  public OrderServiceFactory(OrderProviderFactory module, javax.inject.Provider<ApiBuilder> apiBuilderProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
  }

  public static OrderServiceFactory create(OrderProviderFactory module,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider) {
    return new OrderServiceFactory(module, apiBuilderProvider);
  }

  public static OrderAbandonApi provideOrderService(OrderProviderFactory module,
      ApiBuilder apiBuilder) {
    // If createOrderAbandonApi returns null, checkNotNullFromProvides throws a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(module.createOrderAbandonApi(apiBuilder));
  }

  @Override
  public OrderAbandonApi get() {
    // Reads apiBuilderProvider on every call, then delegates to the static method.
    return provideOrderService(module, apiBuilderProvider.get());
  }
}
