/*
 * Builds an OrderListProvider by resolving its dependencies and passing them to
 * OrderListItemsProviderFactory.createProvider. The static create and proxyProvide let callers
 * build either the factory or the value directly. get() resolves every provider and delegates to
 * proxyProvide. Because one input is an OrderBatchProviderContract, each get() also runs whatever
 * that binding's provider does. If OrderBatchFactory backs that binding, one list request also
 * constructs a batch provider.
 */
package ru.mibetec.model.order_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.Database;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;

import time.Clock;

import api.ApiBuilder;

import javax.inject.Provider;

/**
 * Factory for OrderListProvider. It depends on seven bindings, including OrderBatchProviderContract, so
 * all of them must be resolvable wherever this binding is used. Each get() calls the module's
 * createProvider again.
 */
public final class OrderListFactory implements Factory<OrderListProvider> {
    private final OrderListItemsProviderFactory module;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<OrderRepository> orderProvider;

    /**
     * Resolved again on every get(). If this binding is unscoped, each OrderListProvider built
     * here receives its own batch provider instance.
     */
    private final Provider<OrderBatchProviderContract> orderBatchProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<ApiBuilder> apiBuilderProvider;

    private final Provider<Database> databaseProvider;

    private final Provider<Clock> clockProvider;

    public OrderListFactory(OrderListItemsProviderFactory module,
            Provider<CourierProvider> courierProvider, Provider<OrderRepository> orderProvider,
            Provider<OrderBatchProviderContract> orderBatchProvider,
            Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> apiBuilderProvider,
            Provider<Database> databaseProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.orderProvider = orderProvider;
        this.orderBatchProvider = orderBatchProvider;
        this.appConfigProvider = appConfigProvider;
        this.apiBuilderProvider = apiBuilderProvider;
        this.databaseProvider = databaseProvider;
        this.clockProvider = clockProvider;
    }

    public static OrderListFactory create(OrderListItemsProviderFactory module,
            Provider<CourierProvider> courierProvider, Provider<OrderRepository> orderProvider,
            Provider<OrderBatchProviderContract> orderBatchProvider,
            Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> apiBuilderProvider,
            Provider<Database> databaseProvider, Provider<Clock> clockProvider) {
        return new OrderListFactory(module, courierProvider, orderProvider, orderBatchProvider, appConfigProvider, apiBuilderProvider, databaseProvider, clockProvider);
    }

    /**
     * Parameters must line up with createProvider in this order: courier, order repository, batch
     * provider, app config, API builder, database, clock. They have the same types as the fields,
     * already resolved. A null from createProvider throws here.
     */
    public static OrderListProvider proxyProvide(OrderListItemsProviderFactory instance,
            CourierProvider courierProvider, OrderRepository orderProvider, OrderBatchProviderContract orderBatchProvider, AppConfigSource appConfigProvider, ApiBuilder apiBuilder, Database database, Clock clock) {
        return Preconditions.checkNotNullFromProvides(instance.createProvider(courierProvider, orderProvider, orderBatchProvider, appConfigProvider, apiBuilder, database, clock));
    }

    @Override
    public OrderListProvider get() {
        // Arguments are resolved in listed order, from courierProvider first to clockProvider
        // last. An exception from one provider leaves the later ones unresolved and the module
        // uncalled.
        return proxyProvide(module, courierProvider.get(), orderProvider.get(), orderBatchProvider.get(), appConfigProvider.get(), apiBuilderProvider.get(), databaseProvider.get(), clockProvider.get());
    }
}
