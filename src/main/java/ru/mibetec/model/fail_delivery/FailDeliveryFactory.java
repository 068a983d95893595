package ru.mibetec.model.fail_delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;

import api.ApiBuilder;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;

/**
 * Supplies FailDeliveryService through module.createProvider. Each get call asks all four
 * providers and the module again, and this class keeps no instance of its own.
 */
public final class FailDeliveryFactory implements Factory<FailDeliveryService> {
  private final FailedDeliveryProviderFactory module;

  private final javax.inject.Provider<OrderRepository> orderProvider;

  private final javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider;

  private final javax.inject.Provider<ApiBuilder> sessionProvider;

  private final javax.inject.Provider<Clock> clockProvider;

  public FailDeliveryFactory(FailedDeliveryProviderFactory module,
      javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider,
      javax.inject.Provider<ApiBuilder> sessionProvider, javax.inject.Provider<Clock> clockProvider) {
    this.module = module;
    this.orderProvider = orderProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  public static FailDeliveryService provideFailDelivery(FailedDeliveryProviderFactory module,
      OrderRepository dependency, VersionHistoryProvider dependency1, ApiBuilder dependency2,
      Clock dependency3) {
    return Preconditions.checkNotNullFromProvides(module.createProvider(dependency, dependency1, dependency2, dependency3));
  }

  public static FailDeliveryFactory create(FailedDeliveryProviderFactory module,
      javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider,
      javax.inject.Provider<ApiBuilder> sessionProvider, javax.inject.Provider<Clock> clockProvider) {
    return new FailDeliveryFactory(module, orderProvider, versionHistoryProvider, sessionProvider, clockProvider);
  }

  @Override
  public FailDeliveryService get() {
    // Providers are read in parameter order: order, version history, session, clock. Reordering
    // them here changes the order in which their get calls run.
    return provideFailDelivery(module, orderProvider.get(), versionHistoryProvider.get(), sessionProvider.get(), clockProvider.get());
  }
}
