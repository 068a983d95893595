/*
 * Wires a HelpDataSource into a Dagger graph. get() resolves the ApiBuilder, DatabaseProvider and
 * Clock providers and hands the values to the static provideHelpRepository. That method calls
 * HelpProviderFactory.createHelpProvider and guards the result against null.
 */
package com.zenberel.delivery.model.help;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.DatabaseProvider;

import time.Clock;

/**
 * Builds a HelpDataSource from HelpProviderFactory each time get() runs, and nothing is cached
 * here. The Clock goes in as the third argument.
 */
public final class HelpRepositoryFactory implements Factory<HelpDataSource> {
    /**
     * The module is held directly rather than through a provider, so every get() calls
     * createHelpProvider on this one object.
     */
    private final HelpProviderFactory module;
    private final Provider<ApiBuilder> apiBuilderProvider;
    private final Provider<DatabaseProvider> databaseProvider;
    private final Provider<Clock> clockProvider;

    public HelpRepositoryFactory(HelpProviderFactory module, Provider<ApiBuilder> apiBuilderProvider, Provider<DatabaseProvider> databaseProvider, Provider<Clock> clockProvider) {
        
        this.module = module;
        this.apiBuilderProvider = apiBuilderProvider;
        this.databaseProvider = databaseProvider;
        this.clockProvider = clockProvider;
    }

    public static HelpRepositoryFactory create(HelpProviderFactory module, Provider<ApiBuilder> apiBuilderProvider, Provider<DatabaseProvider> databaseProvider, Provider<Clock> clockProvider) {
        
        return new HelpRepositoryFactory(module, apiBuilderProvider, databaseProvider, clockProvider);
    }

    /**
     * Callers that already hold the three dependencies can call this directly and skip the
     * providers.
     */
    public static HelpDataSource provideHelpRepository(HelpProviderFactory module, ApiBuilder apiBuilderProvider, DatabaseProvider databaseProvider, Clock clockProvider) {
        
        // If createHelpProvider returns null, checkNotNullFromProvides throws instead of handing
        // null to whatever depends on the data source.
        return Preconditions.checkNotNullFromProvides(module.createHelpProvider(apiBuilderProvider, databaseProvider, clockProvider));
    }

    @Override
    public HelpDataSource get() {
        // Argument order must match createHelpProvider: ApiBuilder, database, then the clock.
        return provideHelpRepository(this.module, this.apiBuilderProvider.get(), this.databaseProvider.get(), this.clockProvider.get());
    }
}
