package ru.mibetec.model.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;

import api.ApiBuilder;

import ru.mibetec.base.model.database.Database;

/**
 * Supplies OrderRepository through module.create. The field named apiProvider supplies the Clock,
 * which is passed first, followed by the session and the database.
 */
public final class OrderFactory implements Factory<OrderRepository> {
  private final OrderProviderFactory module;

  private final javax.inject.Provider<Clock> apiProvider;

  private final javax.inject.Provider<ApiBuilder> sessionProvider;

  private final javax.inject.Provider<Database> databaseProvider;

  public OrderFactory(OrderProviderFactory module, javax.inject.Provider<Clock> apiProvider,
      javax.inject.Provider<ApiBuilder> sessionProvider, javax.inject.Provider<Database> databaseProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
  }

  public static OrderFactory create(OrderProviderFactory module, javax.inject.Provider<Clock> apiProvider,
      javax.inject.Provider<ApiBuilder> sessionProvider, javax.inject.Provider<Database> databaseProvider) {
    return new OrderFactory(module, apiProvider, sessionProvider, databaseProvider);
  }

  public static OrderRepository provideOrder(OrderProviderFactory module, Clock api,
      ApiBuilder session, Database database) {
    return Preconditions.checkNotNullFromProvides(module.createOrderRepository(api, session, database));
  }

  @Override
  public OrderRepository get() {
    // Nothing is cached. Each call reads all three providers and calls the module again.
    return provideOrder(module, apiProvider.get(), sessionProvider.get(), databaseProvider.get());
  }
}
