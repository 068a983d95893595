/*
 * Supplies OrderBatchDetailsMapPresenter instances through the module's createPresenter. The
 * constructor and create only keep references. Each get() resolves the fragment, the order batch
 * provider and the strings, then passes them to the static provide method.
 */
package com.zenberel.delivery.ui.order_batch.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;

public final class OrderBatchDetailsMapPresenterFactory2 implements Factory<OrderBatchDetailsMapPresenter> {
    /**
     * The module object that builds the presenter; every get() call uses this same instance.
     */
    private final OrderBatchDetailsMapPresenterFactory module;

    private final Provider<OrderBatchDetailsMapFragment> fragmentProvider;

    private final Provider<OrderBatchProviderContract> orderBatchProvider;

    private final Provider<Strings> stringsProvider;

    public OrderBatchDetailsMapPresenterFactory2(OrderBatchDetailsMapPresenterFactory module, Provider<OrderBatchDetailsMapFragment> fragmentProvider, Provider<OrderBatchProviderContract> orderBatchProvider, Provider<Strings> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.orderBatchProvider = orderBatchProvider;
        this.stringsProvider = stringsProvider;
    }

    public static OrderBatchDetailsMapPresenterFactory2 create(OrderBatchDetailsMapPresenterFactory module, Provider<OrderBatchDetailsMapFragment> fragmentProvider, Provider<OrderBatchProviderContract> orderBatchProvider, Provider<Strings> stringsProvider) {
        return new OrderBatchDetailsMapPresenterFactory2(module, fragmentProvider, orderBatchProvider, stringsProvider);
    }

    public static OrderBatchDetailsMapPresenter provideOrderBatchDetailsMapPresenter(OrderBatchDetailsMapPresenterFactory module, OrderBatchDetailsMapFragment fragment, OrderBatchProviderContract orderBatchProvider, Strings strings) {
        // checkNotNullFromProvides throws NullPointerException if createPresenter returns null, so
        // callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, orderBatchProvider, strings));
    }

    @Override
    public OrderBatchDetailsMapPresenter get() {
        // Each provider's get() runs once per call, in argument order. If one throws, the later
        // providers are not called and createPresenter never runs.
        return provideOrderBatchDetailsMapPresenter(this.module, this.fragmentProvider.get(), this.orderBatchProvider.get(), this.stringsProvider.get());
    }
}
