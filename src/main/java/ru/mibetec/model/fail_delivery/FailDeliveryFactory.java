package ru.mibetec.model.fail_delivery;

import ru.mibetec.model.location.worker.Factory;
import dagger.internal.Preconditions;

import clock.Clock;

import api.ApiBuilder;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;

/**
 * Supplies FailDeliveryService through module.createProvider. Each get call asks all four
 * providers and the module again, and this class keeps no instance of its own.
 */
public final class FailDeliveryFactory implements Factory<FailDeliveryService> {
  private final FailedDeliveryProviderFactory module;

  private final wj.a_2<OrderRepository> orderProvider;

  private final wj.a_2<VersionHistoryProvider> versionHistoryProvider;

  private final wj.a_2<ApiBuilder> sessionProvider;

  private final wj.a_2<Clock> clockProvider;

  public FailDeliveryFactory(FailedDeliveryProviderFactory module,
      wj.a_2<OrderRepository> orderProvider,
      wj.a_2<VersionHistoryProvider> versionHistoryProvider,
      wj.a_2<ApiBuilder> sessionProvider, wj.a_2<Clock> clockProvider) {
    this.module = module;
    this.orderProvider = orderProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  public static FailDeliveryService provideFailDelivery(FailedDeliveryProviderFactory module,
      OrderRepository dependency, VersionHistoryProvider dependency1, ApiBuilder dependency2,
      Clock dependency3) {
    return Preconditions.e(module.createProvider(dependency, dependency1, dependency2, dependency3));
  }

  public static FailDeliveryFactory create(FailedDeliveryProviderFactory module,
      wj.a_2<OrderRepository> orderProvider,
      wj.a_2<VersionHistoryProvider> versionHistoryProvider,
      wj.a_2<ApiBuilder> sessionProvider, wj.a_2<Clock> clockProvider) {
    return new FailDeliveryFactory(module, orderProvider, versionHistoryProvider, sessionProvider, clockProvider);
  }

  @Override
  public FailDeliveryService get() {
    // Providers are read in parameter order: order, version history, session, clock. Reordering
    // them here changes the order in which their get calls run.
    return provideFailDelivery(module, orderProvider.get(), versionHistoryProvider.get(), sessionProvider.get(), clockProvider.get());
  }
}
