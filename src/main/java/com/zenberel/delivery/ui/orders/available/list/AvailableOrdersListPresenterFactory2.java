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

import wj.a_2;

import template.ApiTemplateFormatter;

import app.abtest.AbTestProvider;

import time.Clock;

import timezone.TimeZoneProvider;

import color.ColorProvider;

/**
 * Builds an AvailableOrdersListPresenter by resolving every dependency from its provider and
 * handing them to the module's createPresenter. The module is held directly rather than through a
 * provider, so every call goes through the same module instance.
 */
public final class AvailableOrdersListPresenterFactory2 implements Factory<AvailableOrdersListPresenter> {
    private final AvailableOrdersListPresenterFactory module;
    private final a_2<AvailableOrdersListFragment> fragmentProvider;
    private final a_2<AppConfigSource> appConfigProvider;
    /**
     * Several field names do not match the type they hold. This one holds an AbTestProvider,
     * preferenceStorageProvider a TimeZoneProvider, eventTrackerProvider a Clock,
     * errorHandlerProvider a ColorProvider, connectivityMonitorProvider an ApiTemplateFormatter
     * and ordersRouterProvider an OrderSelectionProvider. Go by the declared type when wiring or
     * reading.
     */
    private final a_2<AbTestProvider> userSessionProvider;
    private final a_2<VehicleRepository> vehicleRepositoryProvider;
    private final a_2<OrderListProvider> orderListRepositoryProvider;
    private final a_2<TopUpBalanceService> topUpRepositoryProvider;
    private final a_2<Country> countryProvider;
    private final a_2<TimeZoneProvider> preferenceStorageProvider;
    private final a_2<Clock> eventTrackerProvider;
    private final a_2<DateFormatter2> dateFormatterProvider;
    private final a_2<CurrencyFormatUtils> currencyFormatUtilsProvider;
    private final a_2<Strings> stringProviderProvider;
    private final a_2<ColorProvider> errorHandlerProvider;
    private final a_2<ApiTemplateFormatter> connectivityMonitorProvider;
    private final a_2<OrderSelectionProvider> ordersRouterProvider;
    private final a_2<CourierProvider> courierProviderProvider;
    private final a_2<LocationTrackingProvider> locationTrackingProviderProvider;
    private final a_2<CourierActivityProvider> courierActivityProviderProvider;

    /**
     * Only stores the providers. No get() is called here, so no dependency is resolved until get()
     * runs.
     */
    public AvailableOrdersListPresenterFactory2(AvailableOrdersListPresenterFactory module,
            a_2<AvailableOrdersListFragment> fragmentProvider,
            a_2<AppConfigSource> appConfigProvider,
            a_2<AbTestProvider> userSessionProvider,
            a_2<VehicleRepository> vehicleRepositoryProvider,
            a_2<OrderListProvider> orderListRepositoryProvider,
            a_2<TopUpBalanceService> topUpRepositoryProvider,
            a_2<Country> countryProvider,
            a_2<TimeZoneProvider> preferenceStorageProvider,
            a_2<Clock> eventTrackerProvider,
            a_2<DateFormatter2> dateFormatterProvider,
            a_2<CurrencyFormatUtils> currencyFormatUtilsProvider,
            a_2<Strings> stringProviderProvider,
            a_2<ColorProvider> errorHandlerProvider,
            a_2<ApiTemplateFormatter> connectivityMonitorProvider,
            a_2<OrderSelectionProvider> ordersRouterProvider,
            a_2<CourierProvider> courierProviderProvider,
            a_2<LocationTrackingProvider> locationTrackingProviderProvider,
            a_2<CourierActivityProvider> courierActivityProviderProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.appConfigProvider = appConfigProvider;
        this.userSessionProvider = userSessionProvider;
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
        this.orderListRepositoryProvider = orderListRepositoryProvider;
        this.topUpRepositoryProvider = topUpRepositoryProvider;
        this.countryProvider = countryProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.ordersRouterProvider = ordersRouterProvider;
        this.courierProviderProvider = courierProviderProvider;
        this.locationTrackingProviderProvider = locationTrackingProviderProvider;
        this.courierActivityProviderProvider = courierActivityProviderProvider;
    }

    /**
     * Every call resolves all eighteen providers again and asks the module for a new presenter.
     * This class keeps no cached instance, so any reuse has to come from the module or the
     * providers themselves.
     */
    @Override
    public AvailableOrdersListPresenter get() {
        // Arguments follow the parameter order of providePresenter one for one. Every dependency
        // type is distinct, so a swapped pair fails to compile rather than passing the wrong
        // object.
        return providePresenter(module, fragmentProvider.get(), appConfigProvider.get(), userSessionProvider.get(), vehicleRepositoryProvider.get(), orderListRepositoryProvider.get(), topUpRepositoryProvider.get(), countryProvider.get(), preferenceStorageProvider.get(), eventTrackerProvider.get(), dateFormatterProvider.get(), currencyFormatUtilsProvider.get(), stringProviderProvider.get(), errorHandlerProvider.get(), connectivityMonitorProvider.get(), ordersRouterProvider.get(), courierProviderProvider.get(), locationTrackingProviderProvider.get(), courierActivityProviderProvider.get());
    }

    /**
     * Static equivalent of the constructor. It takes the same providers in the same order.
     */
    public static AvailableOrdersListPresenterFactory2 create(AvailableOrdersListPresenterFactory module,
            a_2<AvailableOrdersListFragment> fragmentProvider,
            a_2<AppConfigSource> appConfigProvider,
            a_2<AbTestProvider> userSessionProvider,
            a_2<VehicleRepository> vehicleRepositoryProvider,
            a_2<OrderListProvider> orderListRepositoryProvider,
            a_2<TopUpBalanceService> topUpRepositoryProvider,
            a_2<Country> countryProvider,
            a_2<TimeZoneProvider> preferenceStorageProvider,
            a_2<Clock> eventTrackerProvider,
            a_2<DateFormatter2> dateFormatterProvider,
            a_2<CurrencyFormatUtils> currencyFormatUtilsProvider,
            a_2<Strings> stringProviderProvider,
            a_2<ColorProvider> errorHandlerProvider,
            a_2<ApiTemplateFormatter> connectivityMonitorProvider,
            a_2<OrderSelectionProvider> ordersRouterProvider,
            a_2<CourierProvider> courierProviderProvider,
            a_2<LocationTrackingProvider> locationTrackingProviderProvider,
            a_2<CourierActivityProvider> courierActivityProviderProvider) {
        return new AvailableOrdersListPresenterFactory2(module, fragmentProvider, appConfigProvider, userSessionProvider, vehicleRepositoryProvider, orderListRepositoryProvider, topUpRepositoryProvider, countryProvider, preferenceStorageProvider, eventTrackerProvider, dateFormatterProvider, currencyFormatUtilsProvider, stringProviderProvider, errorHandlerProvider, connectivityMonitorProvider, ordersRouterProvider, courierProviderProvider, locationTrackingProviderProvider, courierActivityProviderProvider);
    }

    /**
     * Static so a caller that already holds the resolved dependencies can build a presenter
     * without going through providers. The module argument is the instance whose createPresenter
     * does the building.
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
        // The presenter returned by createPresenter is passed through Preconditions.e before it is
        // handed back.
        return Preconditions.e(instance.createPresenter(fragment, appConfigSource, abTestProvider, vehicleRepository, orderListProvider, topUpBalanceService, country, timeZoneProvider, clock, dateFormatter2, currencyFormatUtils, strings, colorProvider, apiTemplateFormatter, orderSelectionProvider, courierProvider, locationTrackingProvider, courierActivityProvider));
    }
}
