/*
 * Supplies an OrderFilterRepository whose only dependency is an ApiBuilder, passed to the module's
 * createProvider. get() delegates to proxyProvide, and no result is kept between calls.
 */
package ru.mibetec.model.order_filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import javax.inject.Provider;

public final class OrderFilterFactory implements Factory<OrderFilterRepository> {
    private final OrderFilterProviderFactory module;

    private final Provider<ApiBuilder> apiBuilderProvider;

    public OrderFilterFactory(OrderFilterProviderFactory module,
            Provider<ApiBuilder> apiBuilderProvider) {
        this.module = module;
        this.apiBuilderProvider = apiBuilderProvider;
    }

    public static OrderFilterFactory create(OrderFilterProviderFactory module,
            Provider<ApiBuilder> apiBuilderProvider) {
        return new OrderFilterFactory(module, apiBuilderProvider);
    }

    /**
     * Calls createProvider with an already-resolved builder. A null return fails here with an
     * exception instead of reaching whoever asked for the repository.
     */
    public static OrderFilterRepository proxyProvide(OrderFilterProviderFactory instance,
            ApiBuilder apiBuilder) {
        return Preconditions.checkNotNullFromProvides(instance.createProvider(apiBuilder));
    }

    @Override
    public OrderFilterRepository get() {
        // apiBuilderProvider is resolved on every call.
        return proxyProvide(module, apiBuilderProvider.get());
    }
}
