/*
 * Builds the WorkManager Configuration whose WorkerFactory creates four app workers through their
 * injected factories and sends every other worker class to WorkManager's default factory.
 * createWorkManagerConfiguration receives the four factories and hands them to AppWorkerFactory,
 * which holds them for every createWorker call.
 */
package com.zenberel.delivery.di

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zenberel.delivery.location.workers.TrackingWatchdogWorker
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker

class WorkerFactoryModule {

    /**
     * The tracking watchdog factory is the second constructor argument here but the last parameter
     * of createWorkManagerConfiguration, so positions must be matched by type when editing either
     * list.
     */
    class AppWorkerFactory(
        private val retryOfflineRequestsWorkerFactory: RetryOfflineRequestsWorker.Factory,
        private val trackingWatchdogWorkerFactory: TrackingWatchdogWorker.WorkerFactory,
        private val updateTrackingParametersWorkerFactory: UpdateTrackingParametersWorker.Factory,
        private val holidayWatchdogWorkerFactory: HolidayWatchdogWorker.Factory,
    ) : WorkerFactory() {
        override fun createWorker(
            context: Context,
            workerClassName: String,
            parameters: WorkerParameters,
        ): ListenableWorker? {
            // The comparison uses the fully qualified class name stored with each work request, so
            // renaming or moving one of these worker classes changes which branch an already
            // stored request reaches.
            return if (workerClassName == RetryOfflineRequestsWorker::class.java.name) {
                retryOfflineRequestsWorkerFactory.create(context, parameters)
            } else if (workerClassName == TrackingWatchdogWorker::class.java.name) {
                trackingWatchdogWorkerFactory.create(context, parameters)
            } else if (workerClassName == UpdateTrackingParametersWorker::class.java.name) {
                updateTrackingParametersWorkerFactory.create(context, parameters)
            } else if (workerClassName == HolidayWatchdogWorker::class.java.name) {
                holidayWatchdogWorkerFactory.create(context, parameters)
            } else {
                // Any class name not matched above goes to WorkManager's default factory, which
                // creates the worker by reflection through its Context and WorkerParameters
                // constructor.
                getDefaultWorkerFactory().createWorker(context, workerClassName, parameters)
            }
        }
    }

    /**
     * Each call builds a new Configuration holding a new AppWorkerFactory; WorkManager uses it
     * only if it is initialized with this configuration.
     */
    fun createWorkManagerConfiguration(
        retryOfflineRequestsWorkerFactory: RetryOfflineRequestsWorker.Factory,
        updateTrackingParametersWorkerFactory: UpdateTrackingParametersWorker.Factory,
        holidayWatchdogWorkerFactory: HolidayWatchdogWorker.Factory,
        trackingWatchdogWorkerFactory: TrackingWatchdogWorker.WorkerFactory
    ): Configuration {
        val configuration = Configuration.Builder()
            .setWorkerFactory(
                AppWorkerFactory(
                    retryOfflineRequestsWorkerFactory,
                    trackingWatchdogWorkerFactory,
                    updateTrackingParametersWorkerFactory,
                    holidayWatchdogWorkerFactory,
                )
            )
            .build()
        return configuration
    }
}
