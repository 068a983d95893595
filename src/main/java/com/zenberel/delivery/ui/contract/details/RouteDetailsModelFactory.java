/*
 * Builds a ContractItemsMapper for Dagger by taking one value from each of six providers and
 * passing them to RouteDetailsModule.createItemMapper. The providers are only stored at
 * construction and are read inside get(), so each get() call asks every provider again and calls
 * the module again. The static provideRouteDetailsModel makes the same module call for callers
 * that already hold the resolved dependencies, and it rejects a null result instead of returning
 * it.
 */
package com.zenberel.delivery.ui.contract.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;

import javax.inject.Provider;

import colors.ColorProvider;

import templates.ApiTemplateFormatter;

public final class RouteDetailsModelFactory implements Factory<ContractItemsMapper> {
    private final RouteDetailsModule module;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<CurrencyFormatUtils> currencyFormatter;

    private final Provider<Strings> stringProvider;

    private final Provider<DateFormatter2> dateFormatter;

    private final Provider<ApiTemplateFormatter> apiTemplateFormatter;

    private final Provider<ColorProvider> colorProvider;

    /**
     * Stores the module and providers without calling any of them, so building this factory
     * creates no dependencies yet.
     */
    public RouteDetailsModelFactory(RouteDetailsModule module,
                                    Provider<AppConfigSource> appConfigProvider,
                                    Provider<CurrencyFormatUtils> currencyFormatter,
                                    Provider<Strings> stringProvider,
                                    Provider<DateFormatter2> dateFormatter,
                                    Provider<ApiTemplateFormatter> apiTemplateFormatter,
                                    Provider<ColorProvider> colorProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.currencyFormatter = currencyFormatter;
        this.stringProvider = stringProvider;
        this.dateFormatter = dateFormatter;
        this.apiTemplateFormatter = apiTemplateFormatter;
        this.colorProvider = colorProvider;
    }

    /**
     * Static entry equivalent to the constructor, with the same argument order.
     */
    public static RouteDetailsModelFactory create(RouteDetailsModule module, Provider<AppConfigSource> appConfigProvider, Provider<CurrencyFormatUtils> currencyFormatter, Provider<Strings> stringProvider, Provider<DateFormatter2> dateFormatter, Provider<ApiTemplateFormatter> apiTemplateFormatter, Provider<ColorProvider> colorProvider) {
        return new RouteDetailsModelFactory(module, appConfigProvider, currencyFormatter, stringProvider, dateFormatter, apiTemplateFormatter, colorProvider);
    }

    public static ContractItemsMapper provideRouteDetailsModel(RouteDetailsModule module, AppConfigSource appConfigProvider, CurrencyFormatUtils currencyFormatter, Strings strings, DateFormatter2 dateFormatter, ApiTemplateFormatter apiTemplateFormatter, ColorProvider colorProvider) {
        // checkNotNullFromProvides throws if createItemMapper returns null, so callers never
        // receive a null mapper from here.
        return Preconditions.checkNotNullFromProvides(module.createItemMapper(appConfigProvider, currencyFormatter, strings, dateFormatter, apiTemplateFormatter, colorProvider));
    }

    @Override
    public ContractItemsMapper get() {
        // Providers are resolved left to right in argument order; if one throws, the module is not
        // called.
        return provideRouteDetailsModel(module, appConfigProvider.get(), currencyFormatter.get(), stringProvider.get(), dateFormatter.get(), apiTemplateFormatter.get(), colorProvider.get());
    }
}
