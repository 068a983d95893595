/*
 * Adapts HolidayWatchdogWorkerFactory to the HolidayWatchdogWorker.Factory interface, so code that
 * knows only the interface can build a worker from a Context and WorkerParameters. The static
 * create wraps one adapter in a Dagger InstanceFactory, whose provider returns that same adapter
 * every time.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HolidayWatchdogWorkerAssistedFactory implements HolidayWatchdogWorker.Factory {
    private final HolidayWatchdogWorkerFactory factory;

    HolidayWatchdogWorkerAssistedFactory(HolidayWatchdogWorkerFactory factory) {
        this.factory = factory;
    }

    public static Provider<HolidayWatchdogWorker.Factory> create(HolidayWatchdogWorkerFactory factory) {
        return InstanceFactory.create(new HolidayWatchdogWorkerAssistedFactory(factory));
    }

    @Override
    public HolidayWatchdogWorker create(Context context, WorkerParameters params) {
        return this.factory.createWorker(context, params);
    }
}
