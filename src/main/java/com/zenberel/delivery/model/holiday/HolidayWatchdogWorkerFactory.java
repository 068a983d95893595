/*
 * Builds HolidayWatchdogWorker objects by combining the runtime Context and WorkerParameters
 * supplied by the caller with an AppConfigSource and a HolidayRepository taken from providers.
 * createWorker resolves both providers on each call and hands everything to newInstance, which
 * runs the worker constructor.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigSource;

public final class HolidayWatchdogWorkerFactory {
    private final Provider<AppConfigSource> appConfigProvider;
    private final Provider<HolidayRepository> holidayRepositoryProvider;

    public HolidayWatchdogWorkerFactory(Provider<AppConfigSource> appConfigProvider, Provider<HolidayRepository> holidayRepositoryProvider) {
        
        this.appConfigProvider = appConfigProvider;
        this.holidayRepositoryProvider = holidayRepositoryProvider;
    }

    public static HolidayWatchdogWorkerFactory create(Provider<AppConfigSource> appConfigProvider, Provider<HolidayRepository> holidayRepositoryProvider) {
        
        return new HolidayWatchdogWorkerFactory(appConfigProvider, holidayRepositoryProvider);
    }

    /**
     * Static path for callers that already hold every argument; the argument order must match the
     * HolidayWatchdogWorker constructor.
     */
    public static HolidayWatchdogWorker newInstance(Context context, WorkerParameters params, AppConfigSource appConfigSource, HolidayRepository holidayRepository) {
        
        return new HolidayWatchdogWorker(context, params, appConfigSource, holidayRepository);
    }

    public HolidayWatchdogWorker createWorker(Context context, WorkerParameters params) {
        // The providers are queried per worker, so each worker gets whatever instances the
        // bindings supply at that moment.
        return newInstance(context, params, this.appConfigProvider.get(), this.holidayRepositoryProvider.get());
    }
}
