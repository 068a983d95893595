/*
 * Keeps configuration fresh by running two refreshes as a periodic WorkManager job. schedule
 * registers the job under a fixed unique name, cancel removes it by that name, and doWork runs
 * both refreshes together and waits for them.
 */
package ru.mibetec.model.location.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.Completable
import ru.mibetec.base.logging.Log
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courieractivity.CourierActivityProvider
import java.util.concurrent.TimeUnit

class UpdateTrackingParametersWorker constructor(
    private val appConfigProviderContract: AppConfigSource,
    private val courierActivityProvider: CourierActivityProvider,
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * Builds the worker from only context and parameters, so whoever implements it must supply the
     * two config sources.
     */
    interface Factory {
        fun create(context: Context, params: WorkerParameters): UpdateTrackingParametersWorker
    }

    companion object Scheduler {

        fun schedule(context: Context) {
            WorkManager.getInstance(context)
                .let {
                    // REPLACE drops any job already under this name, so each call restarts the
                    // schedule: a 16-minute period with a 60-second flex window at its end.
                    it.enqueueUniquePeriodicWork(
                        "UpdateTrackingParametersWorker",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequest.Builder(
                            UpdateTrackingParametersWorker::class.java,
                            16, TimeUnit.MINUTES,
                            60, TimeUnit.SECONDS
                        ).build()
                    )
                }
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context)
                .cancelUniqueWork("UpdateTrackingParametersWorker")
        }
    }

    override fun doWork(): Result {
        Log.logDebugWithTag("UpdateTrackingParametersWorker", "Starting courier activity config update")

        // onErrorComplete turns each failure into completion, so blockingAwait returns once both
        // refreshes end and the worker reports success even if either failed.
        Completable
            .mergeArray(
                courierActivityProvider.refreshConfigIfNeeded().onErrorComplete(),
                appConfigProviderContract.refreshServerConfig().onErrorComplete()
            ).blockingAwait()

        Log.logDebugWithTag("UpdateTrackingParametersWorker", "Courier activity config update is over")

        return Result.success()
    }
}
