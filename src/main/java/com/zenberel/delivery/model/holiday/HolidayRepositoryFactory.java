/*
 * Produces a HolidayRepository for Dagger by calling HolidayModule.create with a CountryProvider,
 * an AppConfigSource, a Clock and an Android Context. get() resolves all four from their providers
 * on each call and passes them through the static provideHolidayRepository. That method throws if
 * the module returns null. No repository is cached here, so whether callers share one instance
 * depends on how the graph scopes this binding.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.appconfig.AppConfigSource;

import time.Clock;

public final class HolidayRepositoryFactory implements Factory<HolidayRepository> {
    private final HolidayModule module;
    private final Provider<CountryProvider> countryProvider;
    private final Provider<AppConfigSource> appConfigProvider;
    private final Provider<Clock> clockProvider;
    /**
     * Only the provider is held, so no Context is kept by this factory between calls.
     */
    private final Provider<Context> contextProvider;

    public HolidayRepositoryFactory(HolidayModule module, Provider<CountryProvider> countryProvider, Provider<AppConfigSource> appConfigProvider, Provider<Clock> clockProvider, Provider<Context> contextProvider) {
        
        this.module = module;
        this.countryProvider = countryProvider;
        this.appConfigProvider = appConfigProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
    }

    public static HolidayRepositoryFactory create(HolidayModule module, Provider<CountryProvider> countryProvider, Provider<AppConfigSource> appConfigProvider, Provider<Clock> clockProvider, Provider<Context> contextProvider) {
        
        return new HolidayRepositoryFactory(module, countryProvider, appConfigProvider, clockProvider, contextProvider);
    }

    /**
     * Static entry for callers holding plain dependencies.
     */
    public static HolidayRepository provideHolidayRepository(HolidayModule module, CountryProvider countryProvider, AppConfigSource appConfigProvider, Clock clockProvider, Context contextProvider) {
        
        // checkNotNullFromProvides turns a null from module.create into an exception instead of a
        // null dependency.
        return Preconditions.checkNotNullFromProvides(module.create(countryProvider, appConfigProvider, clockProvider, contextProvider));
    }

    @Override
    public HolidayRepository get() {
        // The argument order matches module.create: country, app config, clock, then context.
        return provideHolidayRepository(this.module, this.countryProvider.get(), this.appConfigProvider.get(), this.clockProvider.get(), this.contextProvider.get());
    }
}
