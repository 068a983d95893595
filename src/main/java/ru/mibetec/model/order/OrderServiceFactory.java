package ru.mibetec.model.order;

import ru.mibetec.model.location.worker.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import order.api.OrderAbandonApi;

/**
 * Supplies the OrderAbandonApi built by module.createOrderAbandonApi from the session's
 * ApiBuilder. Each get call builds through the module again.
 */
public final class OrderServiceFactory implements Factory<OrderAbandonApi> {
  private final OrderProviderFactory module;

  private final wj.a_2<ApiBuilder> sessionProvider;

  public OrderServiceFactory(OrderProviderFactory module, wj.a_2<ApiBuilder> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static OrderServiceFactory create(OrderProviderFactory module,
      wj.a_2<ApiBuilder> sessionProvider) {
    return new OrderServiceFactory(module, sessionProvider);
  }

  public static OrderAbandonApi provideOrderService(OrderProviderFactory module,
      ApiBuilder session) {
    return Preconditions.e(module.createOrderAbandonApi(session));
  }

  @Override
  public OrderAbandonApi get() {
    return provideOrderService(module, sessionProvider.get());
  }
}
