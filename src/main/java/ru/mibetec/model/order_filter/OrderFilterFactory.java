package ru.mibetec.model.order_filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import javax.inject.Provider;

/**
 * Factory for OrderFilterRepository. It needs only an ApiBuilder, and each get() calls the
 * module's createProvider again.
 */
public final class OrderFilterFactory implements Factory<OrderFilterRepository> {
    private final OrderFilterProviderFactory module;

    private final Provider<ApiBuilder> settingsProvider;

    public OrderFilterFactory(OrderFilterProviderFactory module,
            Provider<ApiBuilder> settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    public static OrderFilterFactory create(OrderFilterProviderFactory module,
            Provider<ApiBuilder> settingsProvider) {
        return new OrderFilterFactory(module, settingsProvider);
    }

    public static OrderFilterRepository proxyProvide(OrderFilterProviderFactory instance,
            ApiBuilder settingsProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createProvider(settingsProvider));
    }

    @Override
    public OrderFilterRepository get() {
        // settingsProvider is resolved on every call.
        return proxyProvide(module, settingsProvider.get());
    }
}
