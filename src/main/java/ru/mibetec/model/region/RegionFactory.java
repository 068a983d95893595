/*
 * Provides the RegionProviderContract by resolving six dependencies and passing them to
 * RegionModule.provideRegionProvider. The dependencies are a courier provider, app config, an API
 * builder, a database provider, a text source and a clock. The static create builds the factory
 * from providers. proxyProvide calls the module with resolved values and throws on a null result.
 * get() joins the two by resolving each provider per call. Nothing is cached here, so each get()
 * asks the module for a fresh contract.
 */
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
 * Factory for RegionProviderContract, which RegionRepositoryFactory and RegionSelectorFactory both take
 * as input. Unlike the order factories, it takes DatabaseProvider rather than Database.
 */
public final class RegionFactory implements Factory<RegionProviderContract> {
    private final RegionModule module;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<ApiBuilder> apiBuilderProvider;

    /**
     * Holds a Provider of a DatabaseProvider, so the module receives a DatabaseProvider instance
     * rather than a Database.
     */
    private final Provider<DatabaseProvider> databaseHelperProvider;

    private final Provider<TextSource> rawResourceReaderProvider;

    private final Provider<Clock> clockProvider;

    public RegionFactory(RegionModule module, Provider<CourierProvider> courierProvider,
            Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> apiBuilderProvider,
            Provider<DatabaseProvider> databaseHelperProvider,
            Provider<TextSource> rawResourceReaderProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.appConfigProvider = appConfigProvider;
        this.apiBuilderProvider = apiBuilderProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.rawResourceReaderProvider = rawResourceReaderProvider;
        this.clockProvider = clockProvider;
    }

    public static RegionFactory create(RegionModule module,
            Provider<CourierProvider> courierProvider,
            Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> apiBuilderProvider,
            Provider<DatabaseProvider> databaseHelperProvider,
            Provider<TextSource> rawResourceReaderProvider, Provider<Clock> clockProvider) {
        return new RegionFactory(module, courierProvider, appConfigProvider, apiBuilderProvider, databaseHelperProvider, rawResourceReaderProvider, clockProvider);
    }

    /**
     * The order must match provideRegionProvider exactly. Each of the six parameters has a
     * different declared type, so an argument in the wrong slot shows up as a type error.
     */
    public static RegionProviderContract proxyProvide(RegionModule instance,
            CourierProvider courierProvider, AppConfigSource appConfigProvider,
            ApiBuilder apiBuilder, DatabaseProvider databaseHelperProvider,
            TextSource rawResourceReader, Clock clock) {
        return Preconditions.checkNotNullFromProvides(instance.provideRegionProvider(courierProvider, appConfigProvider, apiBuilder, databaseHelperProvider, rawResourceReader, clock));
    }

    @Override
    public RegionProviderContract get() {
        // Every get() resolves all six providers before the module runs. If
        // RegionRepositoryFactory and RegionSelectorFactory both draw from this factory through
        // their regionProvider, each of their calls may build a separate contract unless the
        // binding is scoped.
        return proxyProvide(module, courierProvider.get(), appConfigProvider.get(), apiBuilderProvider.get(), databaseHelperProvider.get(), rawResourceReaderProvider.get(), clockProvider.get());
    }
}
