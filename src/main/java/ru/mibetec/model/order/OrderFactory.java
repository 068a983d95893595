/*
 * Builds an OrderRepository for dependency injection from a Clock, ApiBuilder and Database held as
 * providers. get reads the three providers and passes the values through provideOrder to
 * OrderProviderFactory.createOrderRepository. OrderServiceFactory uses the same module type,
 * through its createOrderAbandonApi method.
 */
package ru.mibetec.model.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;

import api.ApiBuilder;

import ru.mibetec.base.model.database.Database;

/**
 * Supplies OrderRepository through module.create. The Clock is passed first, followed by the
 * ApiBuilder and the database.
 */
public final class OrderFactory implements Factory<OrderRepository> {
  private final OrderProviderFactory module;

  private final javax.inject.Provider<Clock> clockProvider;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  private final javax.inject.Provider<Database> databaseProvider;

  /**
   * Stores the module and providers only; no dependency is resolved here.
   */
  public OrderFactory(OrderProviderFactory module, javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider, javax.inject.Provider<Database> databaseProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static OrderFactory create(OrderProviderFactory module, javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider, javax.inject.Provider<Database> databaseProvider) {
    return new OrderFactory(module, clockProvider, apiBuilderProvider, databaseProvider);
  }

  /**
   * The argument order clock, API builder, database must match createOrderRepository. A null
   * result from the module makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static OrderRepository provideOrder(OrderProviderFactory module, Clock clock,
      ApiBuilder apiBuilder, Database database) {
    return Preconditions.checkNotNullFromProvides(module.createOrderRepository(clock, apiBuilder, database));
  }

  @Override
  public OrderRepository get() {
    // Arguments are evaluated left to right, so the clock provider is read first and the database
    // provider last.
    return provideOrder(module, clockProvider.get(), apiBuilderProvider.get(), databaseProvider.get());
  }
}
