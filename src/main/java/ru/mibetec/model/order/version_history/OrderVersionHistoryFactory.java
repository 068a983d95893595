/*
 * Supplies a VersionHistoryProvider to the Dagger graph by passing an OrderRepository, a Database
 * and a Clock to the module's create method. The static create builds the factory from providers.
 * get() resolves each provider at call time and routes the values through proxyProvide. This class
 * holds no instance between calls, so the module is asked for a new value on every get().
 */
package ru.mibetec.model.order.version_history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.Database;
import ru.mibetec.model.order.OrderRepository;

import time.Clock;

import javax.inject.Provider;

public final class OrderVersionHistoryFactory implements Factory<VersionHistoryProvider> {
    private final OrderVersionHistoryProviderFactory module;

    private final Provider<OrderRepository> orderProvider;

    private final Provider<Database> databaseProvider;

    private final Provider<Clock> clockProvider;

    public OrderVersionHistoryFactory(OrderVersionHistoryProviderFactory module,
            Provider<OrderRepository> orderProvider, Provider<Database> databaseProvider,
            Provider<Clock> clockProvider) {
        this.module = module;
        this.orderProvider = orderProvider;
        this.databaseProvider = databaseProvider;
        this.clockProvider = clockProvider;
    }

    public static OrderVersionHistoryFactory create(OrderVersionHistoryProviderFactory module,
            Provider<OrderRepository> orderProvider, Provider<Database> databaseProvider,
            Provider<Clock> clockProvider) {
        return new OrderVersionHistoryFactory(module, orderProvider, databaseProvider, clockProvider);
    }

    /**
     * Static form for callers that already hold resolved values. checkNotNullFromProvides throws
     * if the module's create returns null, so a null never reaches the graph.
     */
    public static VersionHistoryProvider proxyProvide(OrderVersionHistoryProviderFactory instance,
            OrderRepository orderProvider, Database database, Clock clock) {
        return Preconditions.checkNotNullFromProvides(instance.create(orderProvider, database, clock));
    }

    @Override
    public VersionHistoryProvider get() {
        return proxyProvide(module, orderProvider.get(), databaseProvider.get(), clockProvider.get());
    }
}
