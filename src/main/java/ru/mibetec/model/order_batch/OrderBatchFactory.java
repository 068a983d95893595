/*
 * Wires OrderBatchProviderContract from four dependencies: an ApiBuilder, a Database, an
 * OrderRepository and a Clock. It builds them through OrderBatchModule.create. The static create
 * builds the factory from providers. get() resolves all four providers and delegates to
 * proxyProvide, which rejects a null result from the module.
 */
package ru.mibetec.model.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.Database;
import ru.mibetec.model.order.OrderRepository;

import time.Clock;

import api.ApiBuilder;

import javax.inject.Provider;

/**
 * Factory for OrderBatchProviderContract. get() calls the module's create again on each call, so reuse
 * across calls depends on how the binding is scoped.
 */
public final class OrderBatchFactory implements Factory<OrderBatchProviderContract> {
    private final OrderBatchModule module;

    private final Provider<ApiBuilder> apiBuilderProvider;

    private final Provider<Database> databaseProvider;

    private final Provider<OrderRepository> orderProvider;

    private final Provider<Clock> clockProvider;

    public OrderBatchFactory(OrderBatchModule module, Provider<ApiBuilder> apiBuilderProvider,
            Provider<Database> databaseProvider, Provider<OrderRepository> orderProvider,
            Provider<Clock> clockProvider) {
        this.module = module;
        this.apiBuilderProvider = apiBuilderProvider;
        this.databaseProvider = databaseProvider;
        this.orderProvider = orderProvider;
        this.clockProvider = clockProvider;
    }

    public static OrderBatchFactory create(OrderBatchModule module,
            Provider<ApiBuilder> apiBuilderProvider, Provider<Database> databaseProvider,
            Provider<OrderRepository> orderProvider, Provider<Clock> clockProvider) {
        return new OrderBatchFactory(module, apiBuilderProvider, databaseProvider, orderProvider, clockProvider);
    }

    /**
     * The argument order (apiBuilder, database, orderProvider, clock) must match the module method
     * and differs from OrderVersionHistoryFactory. Despite its name, orderProvider here is a
     * resolved OrderRepository, not a Provider.
     */
    public static OrderBatchProviderContract proxyProvide(OrderBatchModule instance,
            ApiBuilder apiBuilder, Database database, OrderRepository orderProvider,
            Clock clock) {
        return Preconditions.checkNotNullFromProvides(instance.create(apiBuilder, database, orderProvider, clock));
    }

    @Override
    public OrderBatchProviderContract get() {
        // Java evaluates the arguments left to right before the module runs. An exception from any
        // provider therefore ends the call before create is reached, and the later providers stay
        // unresolved.
        return proxyProvide(module, apiBuilderProvider.get(), databaseProvider.get(), orderProvider.get(), clockProvider.get());
    }
}
