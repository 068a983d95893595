package ru.mibetec.model.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import order.api.OrderAbandonApi;

/**
 * Supplies the OrderAbandonApi built by module.createOrderAbandonApi from the session's
 * ApiBuilder. Each get call builds through the module again.
 */
public final class OrderServiceFactory implements Factory<OrderAbandonApi> {
  private final OrderProviderFactory module;

  private final javax.inject.Provider<ApiBuilder> sessionProvider;

  public OrderServiceFactory(OrderProviderFactory module, javax.inject.Provider<ApiBuilder> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static OrderServiceFactory create(OrderProviderFactory module,
      javax.inject.Provider<ApiBuilder> sessionProvider) {
    return new OrderServiceFactory(module, sessionProvider);
  }

  public static OrderAbandonApi provideOrderService(OrderProviderFactory module,
      ApiBuilder session) {
    return Preconditions.checkNotNullFromProvides(module.createOrderAbandonApi(session));
  }

  @Override
  public OrderAbandonApi get() {
    return provideOrderService(module, sessionProvider.get());
  }
}
