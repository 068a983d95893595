/*
 * Builds the order batch details presenter as a Dagger Factory. It holds the module plus twelve
 * providers, one for each createPresenter argument, and resolves none of them until get() runs.
 * Each get() calls every provider once, in parameter order, and passes the results to the module's
 * createPresenter. It throws a NullPointerException if the module returns null. The static
 * providePresenter does the same for callers that already hold resolved values.
 */
package com.zenberel.delivery.ui.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;
import ru.mibetec.model.order_list.OrderListProvider;

import timezone.TimeZoneProvider;

import time.Clock;

import clipboard.TextCopier;

import javax.inject.Provider;

import templates.ApiTemplateFormatter;

public final class OrderBatchDetailsPresenterFactory2 implements Factory<OrderBatchDetailsPresenter> {
    /**
     * Module whose createPresenter does the actual construction; it is called on every get().
     */
    private final OrderBatchDetailsPresenterFactory module;
    private final Provider<OrderBatchDetailsFragment> fragmentProvider;
    /**
     * Provider of the batch data source, resolved second, right after the fragment.
     */
    private final Provider<OrderBatchProviderContract> batchProvider;
    private final Provider<OrderListProvider> orderListProvider;
    private final Provider<VersionHistoryProvider> versionHistoryProvider;
    private final Provider<AppConfigSource> appConfigProvider;
    /**
     * Yields the same TextCopier type that OrderBatchDetailsFactory produces for this screen.
     */
    private final Provider<TextCopier> clipboardProvider;
    /**
     * Its get() yields the TimeZoneProvider passed to createPresenter.
     */
    private final Provider<TimeZoneProvider> timeZoneProviderProvider;
    private final Provider<DateFormatter2> dateFormatterProvider;
    private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
    private final Provider<Strings> stringsProvider;
    private final Provider<ApiTemplateFormatter> templateFormatterProvider;
    /**
     * Clock handed to the presenter; it is resolved last in get().
     */
    private final Provider<Clock> clockProvider;

    /**
     * Only stores references, so building the factory triggers no dependency lookups; any failure
     * in a provider surfaces later in get().
     */
    public OrderBatchDetailsPresenterFactory2(OrderBatchDetailsPresenterFactory module,
            Provider<OrderBatchDetailsFragment> fragmentProvider,
            Provider<OrderBatchProviderContract> batchProvider,
            Provider<OrderListProvider> orderListProvider,
            Provider<VersionHistoryProvider> versionHistoryProvider,
            Provider<AppConfigSource> appConfigProvider,
            Provider<TextCopier> clipboardProvider,
            Provider<TimeZoneProvider> timeZoneProviderProvider,
            Provider<DateFormatter2> dateFormatterProvider,
            Provider<CurrencyFormatUtils> currencyFormatterProvider,
            Provider<Strings> stringsProvider,
            Provider<ApiTemplateFormatter> templateFormatterProvider,
            Provider<Clock> clockProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.batchProvider = batchProvider;
        this.orderListProvider = orderListProvider;
        this.versionHistoryProvider = versionHistoryProvider;
        this.appConfigProvider = appConfigProvider;
        this.clipboardProvider = clipboardProvider;
        this.timeZoneProviderProvider = timeZoneProviderProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.stringsProvider = stringsProvider;
        this.templateFormatterProvider = templateFormatterProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public OrderBatchDetailsPresenter get() {
        // Arguments are evaluated left to right, from the fragment through to the clock. If any
        // provider throws, the ones after it are never called and no presenter is built. Every
        // call resolves all twelve again.
        return Preconditions.checkNotNullFromProvides(this.module.createPresenter(
                this.fragmentProvider.get(),
                this.batchProvider.get(),
                this.orderListProvider.get(),
                this.versionHistoryProvider.get(),
                this.appConfigProvider.get(),
                this.clipboardProvider.get(),
                this.timeZoneProviderProvider.get(),
                this.dateFormatterProvider.get(),
                this.currencyFormatterProvider.get(),
                this.stringsProvider.get(), this.templateFormatterProvider.get(),
                this.clockProvider.get()));
    }

    /**
     * Static entry point that forwards all thirteen arguments to the constructor in the same
     * order.
     */
    public static OrderBatchDetailsPresenterFactory2 create(OrderBatchDetailsPresenterFactory module,
            Provider<OrderBatchDetailsFragment> fragmentProvider,
            Provider<OrderBatchProviderContract> batchProvider,
            Provider<OrderListProvider> orderListProvider,
            Provider<VersionHistoryProvider> versionHistoryProvider,
            Provider<AppConfigSource> appConfigProvider,
            Provider<TextCopier> clipboardProvider,
            Provider<TimeZoneProvider> timeZoneProviderProvider,
            Provider<DateFormatter2> dateFormatterProvider,
            Provider<CurrencyFormatUtils> currencyFormatterProvider,
            Provider<Strings> stringsProvider,
            Provider<ApiTemplateFormatter> templateFormatterProvider,
            Provider<Clock> clockProvider) {
        return new OrderBatchDetailsPresenterFactory2(module, fragmentProvider, batchProvider, orderListProvider, versionHistoryProvider, appConfigProvider, clipboardProvider, timeZoneProviderProvider, dateFormatterProvider, currencyFormatterProvider, stringsProvider, templateFormatterProvider, clockProvider);
    }

    /**
     * Bypasses the providers: the caller supplies each resolved value, and the values go to
     * createPresenter in the same order get() uses, with textCopier filling the clipboard slot.
     */
    public static OrderBatchDetailsPresenter providePresenter(OrderBatchDetailsPresenterFactory module,
            OrderBatchDetailsFragment fragment, OrderBatchProviderContract orderBatchProvider, OrderListProvider orderListProvider,
            VersionHistoryProvider versionHistoryProvider, AppConfigSource appConfig, TextCopier textCopier,
            TimeZoneProvider timeZoneProvider, DateFormatter2 dateFormatter, CurrencyFormatUtils currencyFormatUtils,
            Strings strings, ApiTemplateFormatter templateFormatter, Clock clock) {
        // A null presenter from the module throws here rather than reaching callers.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, orderBatchProvider, orderListProvider,
                versionHistoryProvider, appConfig, textCopier, timeZoneProvider, dateFormatter, currencyFormatUtils,
                strings, templateFormatter, clock));
    }
}
