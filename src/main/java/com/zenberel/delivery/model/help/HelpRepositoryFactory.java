package com.zenberel.delivery.model.help;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.DatabaseProvider;

import time.Clock;

/**
 * Builds a HelpDataSource from HelpProviderFactory each time get() runs, and nothing is cached
 * here. The Clock provider is held in the field apiProvider and goes in as the third argument.
 */
public final class HelpRepositoryFactory implements Factory<HelpDataSource> {
    private final HelpProviderFactory module;
    private final Provider<ApiBuilder> sessionProvider;
    private final Provider<DatabaseProvider> databaseProvider;
    private final Provider<Clock> apiProvider;

    public HelpRepositoryFactory(HelpProviderFactory module, Provider<ApiBuilder> sessionProvider, Provider<DatabaseProvider> databaseProvider, Provider<Clock> apiProvider) {
        
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.databaseProvider = databaseProvider;
        this.apiProvider = apiProvider;
    }

    public static HelpRepositoryFactory create(HelpProviderFactory module, Provider<ApiBuilder> sessionProvider, Provider<DatabaseProvider> databaseProvider, Provider<Clock> apiProvider) {
        
        return new HelpRepositoryFactory(module, sessionProvider, databaseProvider, apiProvider);
    }

    public static HelpDataSource provideHelpRepository(HelpProviderFactory module, ApiBuilder sessionProvider, DatabaseProvider databaseProvider, Clock apiProvider) {
        
        return Preconditions.checkNotNullFromProvides(module.createHelpProvider(sessionProvider, databaseProvider, apiProvider));
    }

    @Override
    public HelpDataSource get() {
        // Argument order must match createHelpProvider: session, database, then the clock.
        return provideHelpRepository(this.module, this.sessionProvider.get(), this.databaseProvider.get(), this.apiProvider.get());
    }
}
