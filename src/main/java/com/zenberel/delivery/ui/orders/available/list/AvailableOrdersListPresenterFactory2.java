/*
 * Supplies AvailableOrdersListPresenter instances through Dagger's Factory contract by holding one
 * javax.inject Provider per dependency plus the module object whose createPresenter builds the
 * presenter. Each get call pulls a value from every provider and hands them, with the module, to
 * the static providePresenter, which delegates to the module and rejects a null result. The static
 * create method takes the same arguments in the same order as the constructor and simply calls it.
 * Beyond the stored module and providers nothing is shared between calls, and the factory keeps no
 * presenter of its own.
 */
package com.zenberel.delivery.ui.orders.available.list;

import com.zenberel.delivery.model.top_up.TopUpBalanceService;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

import javax.inject.Provider;

import templates.ApiTemplateFormatter;

import app.abtest.AbTestProvider;

import time.Clock;

import timezone.TimeZoneProvider;

import colors.ColorProvider;

/**
 * Holds no cached presenter, so every get call runs the module's createPresenter again.
 */
public final class AvailableOrdersListPresenterFactory2 implements Factory<AvailableOrdersListPresenter> {
    /**
     * Module object that performs the actual construction; it is stored directly rather than
     * behind a provider, so the same module instance serves every get call.
     */
    private final AvailableOrdersListPresenterFactory module;
    /**
     * The fragment is injected like any other dependency, so the presenter receives whatever
     * fragment the provider yields at the moment get runs.
     */
    private final Provider<AvailableOrdersListFragment> fragmentProvider;
    /**
     * Every field from here on is a Provider rather than a resolved value, so each get call can
     * obtain a current instance from it.
     */
    private final Provider<AppConfigSource> appConfigProvider;
    private final Provider<AbTestProvider> abTestProviderProvider;
    private final Provider<VehicleRepository> vehicleRepositoryProvider;
    private final Provider<OrderListProvider> orderListRepositoryProvider;
    private final Provider<TopUpBalanceService> topUpRepositoryProvider;
    private final Provider<Country> countryProvider;
    private final Provider<TimeZoneProvider> timeZoneProviderProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<DateFormatter2> dateFormatterProvider;
    private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;
    private final Provider<Strings> stringProviderProvider;
    private final Provider<ColorProvider> colorProviderProvider;
    private final Provider<ApiTemplateFormatter> templateFormatterProvider;
    private final Provider<OrderSelectionProvider> orderSelectionProviderProvider;
    private final Provider<CourierProvider> courierProviderProvider;
    private final Provider<LocationTrackingProvider> locationTrackingProviderProvider;
    private final Provider<CourierActivityProvider> courierActivityProviderProvider;

    /**
     * Only stores references and invokes no provider, so dependencies are resolved on each get
     * call rather than at construction; nothing is null-checked here, so a null provider only
     * fails when get dereferences it.
     */
    public AvailableOrdersListPresenterFactory2(AvailableOrdersListPresenterFactory module,
            Provider<AvailableOrdersListFragment> fragmentProvider,
            Provider<AppConfigSource> appConfigProvider,
            Provider<AbTestProvider> abTestProviderProvider,
            Provider<VehicleRepository> vehicleRepositoryProvider,
            Provider<OrderListProvider> orderListRepositoryProvider,
            Provider<TopUpBalanceService> topUpRepositoryProvider,
            Provider<Country> countryProvider,
            Provider<TimeZoneProvider> timeZoneProviderProvider,
            Provider<Clock> clockProvider,
            Provider<DateFormatter2> dateFormatterProvider,
            Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
            Provider<Strings> stringProviderProvider,
            Provider<ColorProvider> colorProviderProvider,
            Provider<ApiTemplateFormatter> templateFormatterProvider,
            Provider<OrderSelectionProvider> orderSelectionProviderProvider,
            Provider<CourierProvider> courierProviderProvider,
            Provider<LocationTrackingProvider> locationTrackingProviderProvider,
            Provider<CourierActivityProvider> courierActivityProviderProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.appConfigProvider = appConfigProvider;
        this.abTestProviderProvider = abTestProviderProvider;
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
        this.orderListRepositoryProvider = orderListRepositoryProvider;
        this.topUpRepositoryProvider = topUpRepositoryProvider;
        this.countryProvider = countryProvider;
        this.timeZoneProviderProvider = timeZoneProviderProvider;
        this.clockProvider = clockProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.colorProviderProvider = colorProviderProvider;
        this.templateFormatterProvider = templateFormatterProvider;
        this.orderSelectionProviderProvider = orderSelectionProviderProvider;
        this.courierProviderProvider = courierProviderProvider;
        this.locationTrackingProviderProvider = locationTrackingProviderProvider;
        this.courierActivityProviderProvider = courierActivityProviderProvider;
    }

    @Override
    public AvailableOrdersListPresenter get() {
        // Java evaluates the arguments left to right, so the providers are queried in declared
        // order, fragment first and courier activity last; if one throws, the later providers are
        // not called and no presenter is built.
        return providePresenter(module, fragmentProvider.get(), appConfigProvider.get(), abTestProviderProvider.get(), vehicleRepositoryProvider.get(), orderListRepositoryProvider.get(), topUpRepositoryProvider.get(), countryProvider.get(), timeZoneProviderProvider.get(), clockProvider.get(), dateFormatterProvider.get(), currencyFormatUtilsProvider.get(), stringProviderProvider.get(), colorProviderProvider.get(), templateFormatterProvider.get(), orderSelectionProviderProvider.get(), courierProviderProvider.get(), locationTrackingProviderProvider.get(), courierActivityProviderProvider.get());
    }

    /**
     * Arguments are forwarded positionally to the constructor, and because every Provider has a
     * distinct type argument, a change in order that is not mirrored here fails to compile rather
     * than silently swapping dependencies.
     */
    public static AvailableOrdersListPresenterFactory2 create(AvailableOrdersListPresenterFactory module,
            Provider<AvailableOrdersListFragment> fragmentProvider,
            Provider<AppConfigSource> appConfigProvider,
            Provider<AbTestProvider> abTestProviderProvider,
            Provider<VehicleRepository> vehicleRepositoryProvider,
            Provider<OrderListProvider> orderListRepositoryProvider,
            Provider<TopUpBalanceService> topUpRepositoryProvider,
            Provider<Country> countryProvider,
            Provider<TimeZoneProvider> timeZoneProviderProvider,
            Provider<Clock> clockProvider,
            Provider<DateFormatter2> dateFormatterProvider,
            Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
            Provider<Strings> stringProviderProvider,
            Provider<ColorProvider> colorProviderProvider,
            Provider<ApiTemplateFormatter> templateFormatterProvider,
            Provider<OrderSelectionProvider> orderSelectionProviderProvider,
            Provider<CourierProvider> courierProviderProvider,
            Provider<LocationTrackingProvider> locationTrackingProviderProvider,
            Provider<CourierActivityProvider> courierActivityProviderProvider) {
        return new AvailableOrdersListPresenterFactory2(module, fragmentProvider, appConfigProvider, abTestProviderProvider, vehicleRepositoryProvider, orderListRepositoryProvider, topUpRepositoryProvider, countryProvider, timeZoneProviderProvider, clockProvider, dateFormatterProvider, currencyFormatUtilsProvider, stringProviderProvider, colorProviderProvider, templateFormatterProvider, orderSelectionProviderProvider, courierProviderProvider, locationTrackingProviderProvider, courierActivityProviderProvider);
    }

    /**
     * Static so it can be called with already resolved dependencies, bypassing the providers; get
     * uses it after resolving each one. The arguments reach createPresenter in the order they
     * arrive, with the module as receiver, and if createPresenter returns null the check throws a
     * NullPointerException instead of handing null back.
     */
    public static AvailableOrdersListPresenter providePresenter(AvailableOrdersListPresenterFactory instance,
            AvailableOrdersListFragment fragment,
            AppConfigSource appConfigSource,
            AbTestProvider abTestProvider,
            VehicleRepository vehicleRepository,
            OrderListProvider orderListProvider,
            TopUpBalanceService topUpBalanceService,
            Country country,
            TimeZoneProvider timeZoneProvider,
            Clock clock,
            DateFormatter2 dateFormatter2,
            CurrencyFormatUtils currencyFormatUtils,
            Strings strings,
            ColorProvider colorProvider,
            ApiTemplateFormatter apiTemplateFormatter,
            OrderSelectionProvider orderSelectionProvider,
            CourierProvider courierProvider,
            LocationTrackingProvider locationTrackingProvider,
            CourierActivityProvider courierActivityProvider) {
        // The presenter returned by createPresenter is passed through Preconditions.checkNotNullFromProvides before it is
        // handed back.
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, appConfigSource, abTestProvider, vehicleRepository, orderListProvider, topUpBalanceService, country, timeZoneProvider, clock, dateFormatter2, currencyFormatUtils, strings, colorProvider, apiTemplateFormatter, orderSelectionProvider, courierProvider, locationTrackingProvider, courierActivityProvider));
    }
}
