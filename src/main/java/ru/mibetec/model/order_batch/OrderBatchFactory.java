package ru.mibetec.model.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.Database;
import ru.mibetec.model.order.OrderRepository;

import time.Clock;

import api.ApiBuilder;

import javax.inject.Provider;

/**
 * Factory for OrderBatchProvider2. get() calls the module's create again on each call, so reuse
 * across calls depends on how the binding is scoped.
 */
public final class OrderBatchFactory implements Factory<OrderBatchProvider2> {
    private final OrderBatchModule module;

    private final Provider<ApiBuilder> settingsProvider;

    private final Provider<Database> databaseProvider;

    private final Provider<OrderRepository> orderProvider;

    private final Provider<Clock> configProvider;

    public OrderBatchFactory(OrderBatchModule module, Provider<ApiBuilder> settingsProvider,
            Provider<Database> databaseProvider, Provider<OrderRepository> orderProvider,
            Provider<Clock> configProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.databaseProvider = databaseProvider;
        this.orderProvider = orderProvider;
        this.configProvider = configProvider;
    }

    public static OrderBatchFactory create(OrderBatchModule module,
            Provider<ApiBuilder> settingsProvider, Provider<Database> databaseProvider,
            Provider<OrderRepository> orderProvider, Provider<Clock> configProvider) {
        return new OrderBatchFactory(module, settingsProvider, databaseProvider, orderProvider, configProvider);
    }

    /**
     * Parameter order must match OrderBatchModule.create: ApiBuilder, Database, OrderRepository,
     * Clock. The constructor takes the matching providers in the same order.
     */
    public static OrderBatchProvider2 proxyProvide(OrderBatchModule instance,
            ApiBuilder settingsProvider, Database databaseProvider, OrderRepository orderProvider,
            Clock configProvider) {
        return Preconditions.checkNotNullFromProvides(instance.create(settingsProvider, databaseProvider, orderProvider, configProvider));
    }

    @Override
    public OrderBatchProvider2 get() {
        // All four providers are resolved on every call before the module is asked.
        return proxyProvide(module, settingsProvider.get(), databaseProvider.get(), orderProvider.get(), configProvider.get());
    }
}
