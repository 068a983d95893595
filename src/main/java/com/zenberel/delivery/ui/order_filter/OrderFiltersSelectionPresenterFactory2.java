/*
 * Builds OrderFiltersSelectionPresenter instances through the module's createPresenter2. The
 * constructor and create only keep the module and seven providers. get() resolves all seven in
 * declared order and passes them to provideOrderFiltersSelectionPresenter. That method forwards
 * them unchanged and throws NullPointerException if createPresenter2 returns null. The static
 * method can also be called directly with already-resolved values, bypassing the providers.
 */
package com.zenberel.delivery.ui.order_filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_filter.OrderFilterRepository;

public final class OrderFiltersSelectionPresenterFactory2 implements Factory<OrderFiltersSelectionPresenter> {
    /**
     * The module object whose createPresenter2 constructs the presenter. It is held directly
     * rather than provided, so every get() uses the same module.
     */
    private final OrderFiltersSelectionPresenterFactory module;

    private final Provider<OrderFiltersSelectionFragment> fragmentProvider;

    /**
     * Supplies the OrderFilterRepository, passed to createPresenter2 right after the fragment.
     */
    private final Provider<OrderFilterRepository> filterProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    /**
     * Supplies the CurrencyFormatUtils. OrderFiltersSelectionFragmentInjector writes the same type
     * into the fragment's currencyFormatter field.
     */
    private final Provider<CurrencyFormatUtils> currencyFormatProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<LocationTrackingProvider> locationProvider;

    public OrderFiltersSelectionPresenterFactory2(OrderFiltersSelectionPresenterFactory module,
            Provider<OrderFiltersSelectionFragment> fragmentProvider,
            Provider<OrderFilterRepository> filterProvider,
            Provider<AppConfigSource> appConfigProvider,
            Provider<CurrencyFormatUtils> currencyFormatProvider,
            Provider<Strings> stringsProvider,
            Provider<CourierProvider> courierProvider,
            Provider<LocationTrackingProvider> locationProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.filterProvider = filterProvider;
        this.appConfigProvider = appConfigProvider;
        this.currencyFormatProvider = currencyFormatProvider;
        this.stringsProvider = stringsProvider;
        this.courierProvider = courierProvider;
        this.locationProvider = locationProvider;
    }

    /**
     * The parameter names end in Provider, but these are resolved instances, not
     * javax.inject.Provider objects. Their order must stay as is to match createPresenter2:
     * fragment, filter repository, app config, currency formatter, strings, courier, location.
     */
    public static OrderFiltersSelectionPresenter provideOrderFiltersSelectionPresenter(OrderFiltersSelectionPresenterFactory module, OrderFiltersSelectionFragment fragment, OrderFilterRepository filterProvider, AppConfigSource appConfigProvider, CurrencyFormatUtils currencyFormatProvider, Strings stringsProvider, CourierProvider courierProvider, LocationTrackingProvider locationProvider) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter2(fragment, filterProvider, appConfigProvider, currencyFormatProvider, stringsProvider, courierProvider, locationProvider));
    }

    public static OrderFiltersSelectionPresenterFactory2 create(OrderFiltersSelectionPresenterFactory module, Provider<OrderFiltersSelectionFragment> fragmentProvider, Provider<OrderFilterRepository> filterProvider, Provider<AppConfigSource> appConfigProvider, Provider<CurrencyFormatUtils> currencyFormatProvider, Provider<Strings> stringsProvider, Provider<CourierProvider> courierProvider, Provider<LocationTrackingProvider> locationProvider) {
        return new OrderFiltersSelectionPresenterFactory2(module, fragmentProvider, filterProvider, appConfigProvider, currencyFormatProvider, stringsProvider, courierProvider, locationProvider);
    }

    @Override
    public OrderFiltersSelectionPresenter get() {
        // Calls every provider once per invocation, left to right. An exception from any of them
        // aborts before createPresenter2 runs, and nothing is cached between calls.
        return provideOrderFiltersSelectionPresenter(this.module, this.fragmentProvider.get(), this.filterProvider.get(), this.appConfigProvider.get(), this.currencyFormatProvider.get(), this.stringsProvider.get(), this.courierProvider.get(), this.locationProvider.get());
    }
}
