package com.zenberel.delivery.ui.orders.completed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

import time.Clock;

import navigation.Router;

import colors.ColorProvider;

import javax.inject.Provider;

import templates.ApiTemplateFormatter;

/**
 * Factory for CompletedOrdersListPresenter. Each get() asks every provider again and calls
 * module.createPresenter again, so the factory itself never reuses a presenter.
 */
public final class CompletedOrdersListPresenterFactory2 implements Factory<CompletedOrdersListPresenter> {
    /**
     * The module is stored as a plain reference because createPresenter is called on this exact
     * instance every time.
     */
    private final CompletedOrdersListPresenterFactory module;

    private final Provider<OrderListProvider> ordersProvider;
    private final Provider<VehicleRepository> vehicleProvider;
    /**
     * Unlike the others, this Provider yields a Country value rather than a provider object. Each
     * get() therefore passes whatever Country the provider supplies at that moment.
     */
    private final Provider<Country> countryProvider;
    private final Provider<ApiTemplateFormatter> orderStatusFormatter;
    private final Provider<CurrencyFormatUtils> currencyFormatter;
    private final Provider<DateFormatter2> dateFormatter;
    private final Provider<CompletedOrdersScreenFactory> priceFormatter;
    private final Provider<Router> resourceProvider;
    private final Provider<Clock> imageLoader;
    private final Provider<Strings> stringsProvider;
    private final Provider<ColorProvider> analyticsTracker;
    private final Provider<CourierProvider> courierProvider;

    /**
     * Only keeps the providers; no dependency is resolved until get().
     */
    public CompletedOrdersListPresenterFactory2(
        CompletedOrdersListPresenterFactory module,
        Provider<OrderListProvider> ordersProvider,
        Provider<VehicleRepository> vehicleProvider,
        Provider<Country> countryProvider,
        Provider<ApiTemplateFormatter> orderStatusFormatter,
        Provider<CurrencyFormatUtils> currencyFormatter,
        Provider<DateFormatter2> dateFormatter,
        Provider<CompletedOrdersScreenFactory> priceFormatter,
        Provider<Router> resourceProvider,
        Provider<Clock> imageLoader,
        Provider<Strings> stringsProvider,
        Provider<ColorProvider> analyticsTracker,
        Provider<CourierProvider> courierProvider
    ) {
        this.module = module;
        this.ordersProvider = ordersProvider;
        this.vehicleProvider = vehicleProvider;
        this.countryProvider = countryProvider;
        this.orderStatusFormatter = orderStatusFormatter;
        this.currencyFormatter = currencyFormatter;
        this.dateFormatter = dateFormatter;
        this.priceFormatter = priceFormatter;
        this.resourceProvider = resourceProvider;
        this.imageLoader = imageLoader;
        this.stringsProvider = stringsProvider;
        this.analyticsTracker = analyticsTracker;
        this.courierProvider = courierProvider;
    }

    /**
     * Usable without a factory instance. Parameter order mirrors createPresenter one to one, so a
     * change in either place must be made in both.
     */
    public static CompletedOrdersListPresenter providePresenter(
        CompletedOrdersListPresenterFactory module,
        OrderListProvider ordersProvider,
        VehicleRepository vehicleProvider,
        Country countryProvider,
        ApiTemplateFormatter orderStatusFormatter,
        CurrencyFormatUtils currencyFormatter,
        DateFormatter2 dateFormatter,
        CompletedOrdersScreenFactory priceFormatter,
        Router resourceProvider,
        Clock imageLoader,
        Strings stringsProvider,
        ColorProvider analyticsTracker,
        CourierProvider courierProvider
    ) {
        // Throws NullPointerException when createPresenter returns null instead of handing a null
        // presenter to the screen.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(ordersProvider, vehicleProvider, countryProvider, orderStatusFormatter, currencyFormatter, dateFormatter, priceFormatter, resourceProvider, imageLoader, stringsProvider, analyticsTracker, courierProvider));
    }

    public static CompletedOrdersListPresenterFactory2 create(
        CompletedOrdersListPresenterFactory module,
        Provider<OrderListProvider> ordersProvider,
        Provider<VehicleRepository> vehicleProvider,
        Provider<Country> countryProvider,
        Provider<ApiTemplateFormatter> orderStatusFormatter,
        Provider<CurrencyFormatUtils> currencyFormatter,
        Provider<DateFormatter2> dateFormatter,
        Provider<CompletedOrdersScreenFactory> priceFormatter,
        Provider<Router> resourceProvider,
        Provider<Clock> imageLoader,
        Provider<Strings> stringsProvider,
        Provider<ColorProvider> analyticsTracker,
        Provider<CourierProvider> courierProvider
    ) {
        return new CompletedOrdersListPresenterFactory2(module, ordersProvider, vehicleProvider, countryProvider, orderStatusFormatter, currencyFormatter, dateFormatter, priceFormatter, resourceProvider, imageLoader, stringsProvider, analyticsTracker, courierProvider);
    }

    @Override
    public CompletedOrdersListPresenter get() {
        // Arguments are resolved left to right, from ordersProvider.get() through
        // courierProvider.get(), on every call.
        return providePresenter(module, ordersProvider.get(), vehicleProvider.get(), countryProvider.get(), orderStatusFormatter.get(), currencyFormatter.get(), dateFormatter.get(), priceFormatter.get(), resourceProvider.get(), imageLoader.get(), stringsProvider.get(), analyticsTracker.get(), courierProvider.get());
    }
}
