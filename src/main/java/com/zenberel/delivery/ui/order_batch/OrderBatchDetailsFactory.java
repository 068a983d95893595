/*
 * Supplies a TextCopier for the order batch details screen as a Dagger Factory by resolving the
 * fragment and passing it to the module's createClipboardProvider.
 */
package com.zenberel.delivery.ui.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import clipboard.TextCopier;

import javax.inject.Provider;

public final class OrderBatchDetailsFactory implements Factory<TextCopier> {
    private final OrderBatchDetailsPresenterFactory module;
    private final Provider<OrderBatchDetailsFragment> fragmentProvider;

    public OrderBatchDetailsFactory(OrderBatchDetailsPresenterFactory module,
            Provider<OrderBatchDetailsFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public TextCopier get() {
        // Delegates to the static method, so both paths share one null check; each call asks the
        // module again and nothing is cached.
        return provideOrderBatchDetails(this.module, this.fragmentProvider.get());
    }

    public static TextCopier provideOrderBatchDetails(OrderBatchDetailsPresenterFactory module,
            OrderBatchDetailsFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.createClipboardProvider(fragment));
    }

    public static OrderBatchDetailsFactory create(OrderBatchDetailsPresenterFactory module,
            Provider<OrderBatchDetailsFragment> fragmentProvider) {
        return new OrderBatchDetailsFactory(module, fragmentProvider);
    }
}
