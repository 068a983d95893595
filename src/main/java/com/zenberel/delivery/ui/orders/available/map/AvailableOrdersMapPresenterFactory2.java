/*
 * Builds an AvailableOrdersMapPresenter for dependency injection by handing resolved dependencies
 * to the module's createPresenter. An instance holds the module plus twelve Providers and resolves
 * nothing until get() is called. Each get() call queries every provider, passes the values to the
 * static providePresenter, and gets back the module's result after a null check. create() is a
 * static equivalent of the constructor.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import colors.ColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.region.RegionProviderContract;

public final class AvailableOrdersMapPresenterFactory2 implements Factory<AvailableOrdersMapPresenter> {
    /**
     * Held as a plain instance rather than a Provider, so every get() call goes through this same
     * module object.
     */
    private final AvailableOrdersMapPresenterFactory module;
    /**
     * Resolved only inside get(), so a fragment must be obtainable from this provider whenever a
     * presenter is requested, not when the factory is built.
     */
    private final Provider<AvailableOrdersMapFragment> fragment;

    private final Provider<OrderListProvider> ordersProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<OrderBatchProviderContract> orderBatchProvider;
    private final Provider<RegionProviderContract> regionProvider;
    private final Provider<Strings> stringsProvider;
    private final Provider<HeatmapProvider> heatmapProvider;
    private final Provider<CountryProvider> countryProvider;
    private final Provider<ProfileSettingsProvider> profileSettingsProvider;
    private final Provider<AvailableOrdersMapPrefs> mapPrefs;
    private final Provider<ColorProvider> colorProvider;
    private final Provider<CourierProvider> courierProvider;

    /**
     * Only stores references; no provider is queried here, so building the factory cannot fail
     * because a dependency is not yet available.
     */
    public AvailableOrdersMapPresenterFactory2(
        AvailableOrdersMapPresenterFactory module,
        Provider<AvailableOrdersMapFragment> fragment,
        Provider<OrderListProvider> ordersProvider,
        Provider<OrderRepository> orderProvider,
        Provider<OrderBatchProviderContract> orderBatchProvider,
        Provider<RegionProviderContract> regionProvider,
        Provider<Strings> stringsProvider,
        Provider<HeatmapProvider> heatmapProvider,
        Provider<CountryProvider> countryProvider,
        Provider<ProfileSettingsProvider> profileSettingsProvider,
        Provider<AvailableOrdersMapPrefs> mapPrefs,
        Provider<ColorProvider> colorProvider,
        Provider<CourierProvider> courierProvider
    ) {
        this.module = module;
        this.fragment = fragment;
        this.ordersProvider = ordersProvider;
        this.orderProvider = orderProvider;
        this.orderBatchProvider = orderBatchProvider;
        this.regionProvider = regionProvider;
        this.stringsProvider = stringsProvider;
        this.heatmapProvider = heatmapProvider;
        this.countryProvider = countryProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.mapPrefs = mapPrefs;
        this.colorProvider = colorProvider;
        this.courierProvider = courierProvider;
    }

    /**
     * Static so a caller that already holds resolved values can build the presenter without a
     * factory instance; the arguments are forwarded to createPresenter in the same order they
     * arrive, and despite their names they are resolved objects, not Providers.
     */
    public static AvailableOrdersMapPresenter providePresenter(
        AvailableOrdersMapPresenterFactory module,
        AvailableOrdersMapFragment fragment,
        OrderListProvider ordersProvider,
        OrderRepository orderProvider,
        OrderBatchProviderContract orderBatchProvider,
        RegionProviderContract regionProvider,
        Strings stringsProvider,
        HeatmapProvider heatmapProvider,
        CountryProvider countryProvider,
        ProfileSettingsProvider profileSettingsProvider,
        AvailableOrdersMapPrefs mapPrefs,
        ColorProvider colorProvider,
        CourierProvider courierProvider
    ) {
        // checkNotNullFromProvides throws NullPointerException when createPresenter returns null,
        // so a null presenter never reaches the injection site.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, ordersProvider, orderProvider, orderBatchProvider, regionProvider, stringsProvider, heatmapProvider, countryProvider, profileSettingsProvider, mapPrefs, colorProvider, courierProvider));
    }

    /**
     * Gives the same result as calling the constructor with these arguments.
     */
    public static AvailableOrdersMapPresenterFactory2 create(
        AvailableOrdersMapPresenterFactory module,
        Provider<AvailableOrdersMapFragment> fragment,
        Provider<OrderListProvider> ordersProvider,
        Provider<OrderRepository> orderProvider,
        Provider<OrderBatchProviderContract> orderBatchProvider,
        Provider<RegionProviderContract> regionProvider,
        Provider<Strings> stringsProvider,
        Provider<HeatmapProvider> heatmapProvider,
        Provider<CountryProvider> countryProvider,
        Provider<ProfileSettingsProvider> profileSettingsProvider,
        Provider<AvailableOrdersMapPrefs> mapPrefs,
        Provider<ColorProvider> colorProvider,
        Provider<CourierProvider> courierProvider
    ) {
        return new AvailableOrdersMapPresenterFactory2(module, fragment, ordersProvider, orderProvider, orderBatchProvider, regionProvider, stringsProvider, heatmapProvider, countryProvider, profileSettingsProvider, mapPrefs, colorProvider, courierProvider);
    }

    @Override
    public AvailableOrdersMapPresenter get() {
        // Java evaluates arguments left to right, so providers are queried in field order starting
        // with fragment; if one throws, the later ones are never queried and createPresenter is
        // not called. Each get() call reaches createPresenter again, so whether callers share one
        // presenter depends on the module or on scoping outside this class.
        return providePresenter(module, fragment.get(), ordersProvider.get(), orderProvider.get(), orderBatchProvider.get(), regionProvider.get(), stringsProvider.get(), heatmapProvider.get(), countryProvider.get(), profileSettingsProvider.get(), mapPrefs.get(), colorProvider.get(), courierProvider.get());
    }
}
