/*
 * Builds a FailDeliveryService from the order repository, version history, API builder and clock.
 * The factory holds the module and one provider per dependency, and get resolves each provider and
 * forwards the values to FailedDeliveryProviderFactory.createProvider. No result is stored, so
 * repeated get calls return whatever the module creates each time.
 */
package ru.mibetec.model.fail_delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;

import api.ApiBuilder;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;

/**
 * The module is the only part that knows how to assemble the service; this class only gathers its
 * inputs.
 */
public final class FailDeliveryFactory implements Factory<FailDeliveryService> {
  private final FailedDeliveryProviderFactory module;

  private final javax.inject.Provider<OrderRepository> orderProvider;

  private final javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  private final javax.inject.Provider<Clock> clockProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public FailDeliveryFactory(FailedDeliveryProviderFactory module,
      javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider, javax.inject.Provider<Clock> clockProvider) {
    this.module = module;
    this.orderProvider = orderProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * The parameters named orderProvider and versionHistoryProvider hold resolved instances, not
   * javax.inject providers. If createProvider returns null, checkNotNullFromProvides throws a
   * NullPointerException rather than handing null to the caller.
   */
  public static FailDeliveryService provideFailDelivery(FailedDeliveryProviderFactory module,
      OrderRepository orderProvider, VersionHistoryProvider versionHistoryProvider, ApiBuilder apiBuilder,
      Clock clock) {
    return Preconditions.checkNotNullFromProvides(module.createProvider(orderProvider, versionHistoryProvider, apiBuilder, clock));
  }

  /**
   * Same as the constructor, taking the arguments in the same order.
   */
  public static FailDeliveryFactory create(FailedDeliveryProviderFactory module,
      javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider, javax.inject.Provider<Clock> clockProvider) {
    return new FailDeliveryFactory(module, orderProvider, versionHistoryProvider, apiBuilderProvider, clockProvider);
  }

  @Override
  public FailDeliveryService get() {
    // Providers are read in parameter order: order, version history, API builder, clock. Reordering
    // them here changes the order in which their get calls run.
    return provideFailDelivery(module, orderProvider.get(), versionHistoryProvider.get(), apiBuilderProvider.get(), clockProvider.get());
  }
}
