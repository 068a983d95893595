/*
 * Builds the abandon order batch presenter as a Dagger Factory from the fragment, the batch
 * source, a currency formatter and strings. It stores the module and four providers, resolves them
 * only when get() runs, and passes the values to the module's createPresenter. A null result
 * throws a NullPointerException. The static providePresenter takes resolved values for the same
 * call.
 */
package com.zenberel.delivery.ui.order_batch.abandon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;

import javax.inject.Provider;

public final class AbandonOrderBatchPresenterFactory2 implements Factory<AbandonOrderBatchPresenter> {
    private final AbandonOrderBatchPresenterFactory module;
    private final Provider<AbandonOrderBatchFragment> fragmentProvider;
    private final Provider<OrderBatchProviderContract> batchProvider;
    private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
    private final Provider<Strings> stringsProvider;

    public AbandonOrderBatchPresenterFactory2(AbandonOrderBatchPresenterFactory module,
            Provider<AbandonOrderBatchFragment> fragmentProvider,
            Provider<OrderBatchProviderContract> batchProvider,
            Provider<CurrencyFormatUtils> currencyFormatterProvider,
            Provider<Strings> stringsProvider) {
        // The constructor only stores references, so no dependency is looked up until get().
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.batchProvider = batchProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.stringsProvider = stringsProvider;
    }

    @Override
    public AbandonOrderBatchPresenter get() {
        // Providers are read left to right, fragment first and strings last, so a provider that
        // throws stops the ones after it; each get() calls the module again.
        return Preconditions.checkNotNullFromProvides(this.module.createPresenter(
                this.fragmentProvider.get(),
                this.batchProvider.get(),
                this.currencyFormatterProvider.get(),
                this.stringsProvider.get()));
    }

    public static AbandonOrderBatchPresenterFactory2 create(AbandonOrderBatchPresenterFactory module,
            Provider<AbandonOrderBatchFragment> fragmentProvider,
            Provider<OrderBatchProviderContract> batchProvider,
            Provider<CurrencyFormatUtils> currencyFormatterProvider,
            Provider<Strings> stringsProvider) {
        return new AbandonOrderBatchPresenterFactory2(module, fragmentProvider, batchProvider, currencyFormatterProvider, stringsProvider);
    }

    public static AbandonOrderBatchPresenter providePresenter(AbandonOrderBatchPresenterFactory module,
            AbandonOrderBatchFragment fragment, OrderBatchProviderContract orderBatchProvider, CurrencyFormatUtils currencyFormatUtils,
            Strings strings) {
        // Same call and null check as get(), with the caller supplying the four values.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, orderBatchProvider, currencyFormatUtils, strings));
    }
}
