/*
 * Builds a CompletedOrdersListPresenter for dependency injection by passing resolved dependencies
 * to the module's createPresenter. An instance holds the module and twelve Providers; get()
 * queries each of them and forwards the values through the static providePresenter, which rejects
 * a null result. Nothing is resolved at construction time, and create() is a static equivalent of
 * the constructor.
 */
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

public final class CompletedOrdersListPresenterFactory2 implements Factory<CompletedOrdersListPresenter> {
    /**
     * Used directly by every get() call; unlike the other fields it is not wrapped in a Provider.
     */
    private final CompletedOrdersListPresenterFactory module;

    private final Provider<OrderListProvider> ordersProvider;
    private final Provider<VehicleRepository> vehicleProvider;
    /**
     * Supplies a resolved Country value even though the field is named countryProvider; the
     * presenter receives the country object itself.
     */
    private final Provider<Country> countryProvider;
    private final Provider<ApiTemplateFormatter> templateFormatter;
    private final Provider<CurrencyFormatUtils> currencyFormatter;
    private final Provider<DateFormatter2> dateFormatter;
    private final Provider<CompletedOrdersScreenFactory> screenFactory;
    private final Provider<Router> router;
    private final Provider<Clock> clock;
    private final Provider<Strings> stringsProvider;
    private final Provider<ColorProvider> colorProvider;
    private final Provider<CourierProvider> courierProvider;

    /**
     * Stores the providers without querying any, so missing bindings surface only when get() runs.
     */
    public CompletedOrdersListPresenterFactory2(
        CompletedOrdersListPresenterFactory module,
        Provider<OrderListProvider> ordersProvider,
        Provider<VehicleRepository> vehicleProvider,
        Provider<Country> countryProvider,
        Provider<ApiTemplateFormatter> templateFormatter,
        Provider<CurrencyFormatUtils> currencyFormatter,
        Provider<DateFormatter2> dateFormatter,
        Provider<CompletedOrdersScreenFactory> screenFactory,
        Provider<Router> router,
        Provider<Clock> clock,
        Provider<Strings> stringsProvider,
        Provider<ColorProvider> colorProvider,
        Provider<CourierProvider> courierProvider
    ) {
        this.module = module;
        this.ordersProvider = ordersProvider;
        this.vehicleProvider = vehicleProvider;
        this.countryProvider = countryProvider;
        this.templateFormatter = templateFormatter;
        this.currencyFormatter = currencyFormatter;
        this.dateFormatter = dateFormatter;
        this.screenFactory = screenFactory;
        this.router = router;
        this.clock = clock;
        this.stringsProvider = stringsProvider;
        this.colorProvider = colorProvider;
        this.courierProvider = courierProvider;
    }

    /**
     * Static so callers with resolved objects can skip the factory instance; the module, not this
     * method, decides how the twelve values are combined.
     */
    public static CompletedOrdersListPresenter providePresenter(
        CompletedOrdersListPresenterFactory module,
        OrderListProvider ordersProvider,
        VehicleRepository vehicleProvider,
        Country countryProvider,
        ApiTemplateFormatter templateFormatter,
        CurrencyFormatUtils currencyFormatter,
        DateFormatter2 dateFormatter,
        CompletedOrdersScreenFactory screenFactory,
        Router router,
        Clock clock,
        Strings stringsProvider,
        ColorProvider colorProvider,
        CourierProvider courierProvider
    ) {
        // Throws NullPointerException if createPresenter returns null, keeping null presenters out
        // of injected fields.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(ordersProvider, vehicleProvider, countryProvider, templateFormatter, currencyFormatter, dateFormatter, screenFactory, router, clock, stringsProvider, colorProvider, courierProvider));
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static CompletedOrdersListPresenterFactory2 create(
        CompletedOrdersListPresenterFactory module,
        Provider<OrderListProvider> ordersProvider,
        Provider<VehicleRepository> vehicleProvider,
        Provider<Country> countryProvider,
        Provider<ApiTemplateFormatter> templateFormatter,
        Provider<CurrencyFormatUtils> currencyFormatter,
        Provider<DateFormatter2> dateFormatter,
        Provider<CompletedOrdersScreenFactory> screenFactory,
        Provider<Router> router,
        Provider<Clock> clock,
        Provider<Strings> stringsProvider,
        Provider<ColorProvider> colorProvider,
        Provider<CourierProvider> courierProvider
    ) {
        return new CompletedOrdersListPresenterFactory2(module, ordersProvider, vehicleProvider, countryProvider, templateFormatter, currencyFormatter, dateFormatter, screenFactory, router, clock, stringsProvider, colorProvider, courierProvider);
    }

    @Override
    public CompletedOrdersListPresenter get() {
        // Arguments are evaluated left to right, so ordersProvider is queried first and
        // courierProvider last; an exception from any provider stops the remaining ones and no
        // presenter is created.
        return providePresenter(module, ordersProvider.get(), vehicleProvider.get(), countryProvider.get(), templateFormatter.get(), currencyFormatter.get(), dateFormatter.get(), screenFactory.get(), router.get(), clock.get(), stringsProvider.get(), colorProvider.get(), courierProvider.get());
    }
}
