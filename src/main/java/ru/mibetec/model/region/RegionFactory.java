package ru.mibetec.model.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

import api.ApiBuilder;

import app.locale.resources.TextSource;

import time.Clock;

import javax.inject.Provider;

/**
 * Factory for RegionProvider2, which RegionRepositoryFactory and RegionSelectorFactory both take
 * as input. Unlike the order factories, it takes DatabaseProvider rather than Database.
 */
public final class RegionFactory implements Factory<RegionProvider2> {
    private final RegionModule module;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<ApiBuilder> settingsProvider;

    private final Provider<DatabaseProvider> databaseHelperProvider;

    private final Provider<TextSource> locationProvider;

    private final Provider<Clock> configProvider;

    public RegionFactory(RegionModule module, Provider<CourierProvider> courierProvider,
            Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> settingsProvider,
            Provider<DatabaseProvider> databaseHelperProvider,
            Provider<TextSource> locationProvider, Provider<Clock> configProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.appConfigProvider = appConfigProvider;
        this.settingsProvider = settingsProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.locationProvider = locationProvider;
        this.configProvider = configProvider;
    }

    public static RegionFactory create(RegionModule module,
            Provider<CourierProvider> courierProvider,
            Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> settingsProvider,
            Provider<DatabaseProvider> databaseHelperProvider,
            Provider<TextSource> locationProvider, Provider<Clock> configProvider) {
        return new RegionFactory(module, courierProvider, appConfigProvider, settingsProvider, databaseHelperProvider, locationProvider, configProvider);
    }

    public static RegionProvider2 proxyProvide(RegionModule instance,
            CourierProvider courierProvider, AppConfigSource appConfigProvider,
            ApiBuilder settingsProvider, DatabaseProvider databaseHelperProvider,
            TextSource locationProvider, Clock configProvider) {
        // Module arguments follow the constructor's order: courier, app config, ApiBuilder,
        // DatabaseProvider, TextSource, Clock. Keep both lists in step when a dependency is added.
        return Preconditions.checkNotNullFromProvides(instance.provideRegionProvider(courierProvider, appConfigProvider, settingsProvider, databaseHelperProvider, locationProvider, configProvider));
    }

    @Override
    public RegionProvider2 get() {
        // All six providers are resolved on every call, and nothing is cached here.
        return proxyProvide(module, courierProvider.get(), appConfigProvider.get(), settingsProvider.get(), databaseHelperProvider.get(), locationProvider.get(), configProvider.get());
    }
}
