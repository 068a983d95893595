package ru.mibetec.model.order_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.Database;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchProvider2;

import time.Clock;

import api.ApiBuilder;

import javax.inject.Provider;

/**
 * Factory for OrderListProvider. It depends on seven bindings, including OrderBatchProvider2, so
 * all of them must be resolvable wherever this binding is used. Each get() calls the module's
 * createProvider again.
 */
public final class OrderListFactory implements Factory<OrderListProvider> {
    private final OrderListItemsProviderFactory module;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<OrderRepository> orderProvider;

    private final Provider<OrderBatchProvider2> orderBatchProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<ApiBuilder> settingsProvider;

    private final Provider<Database> databaseProvider;

    private final Provider<Clock> configProvider;

    /**
     * Providers are stored unresolved. Nothing is fetched until get() runs, so constructing the
     * factory never builds a dependency.
     */
    public OrderListFactory(OrderListItemsProviderFactory module,
            Provider<CourierProvider> courierProvider, Provider<OrderRepository> orderProvider,
            Provider<OrderBatchProvider2> orderBatchProvider,
            Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> settingsProvider,
            Provider<Database> databaseProvider, Provider<Clock> configProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.orderProvider = orderProvider;
        this.orderBatchProvider = orderBatchProvider;
        this.appConfigProvider = appConfigProvider;
        this.settingsProvider = settingsProvider;
        this.databaseProvider = databaseProvider;
        this.configProvider = configProvider;
    }

    public static OrderListFactory create(OrderListItemsProviderFactory module,
            Provider<CourierProvider> courierProvider, Provider<OrderRepository> orderProvider,
            Provider<OrderBatchProvider2> orderBatchProvider,
            Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> settingsProvider,
            Provider<Database> databaseProvider, Provider<Clock> configProvider) {
        return new OrderListFactory(module, courierProvider, orderProvider, orderBatchProvider, appConfigProvider, settingsProvider, databaseProvider, configProvider);
    }

    /**
     * Argument order must stay in step with createProvider: courier, order repository, batch
     * provider, app config, ApiBuilder, database, clock. Update the constructor, create and get()
     * together when a dependency changes.
     */
    public static OrderListProvider proxyProvide(OrderListItemsProviderFactory instance,
            CourierProvider courierProvider, OrderRepository orderProvider, OrderBatchProvider2 orderBatchProvider2, AppConfigSource appConfigProvider, ApiBuilder settingsProvider, Database databaseProvider, Clock configProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createProvider(courierProvider, orderProvider, orderBatchProvider2, appConfigProvider, settingsProvider, databaseProvider, configProvider));
    }

    @Override
    public OrderListProvider get() {
        // Every provider is resolved left to right on each request before the module is asked.
        return proxyProvide(module, courierProvider.get(), orderProvider.get(), orderBatchProvider.get(), appConfigProvider.get(), settingsProvider.get(), databaseProvider.get(), configProvider.get());
    }
}
