/*
 * Runs a periodic WorkManager job that keeps the location tracking service in line with whether it
 * should run. The job restarts the service when it should run but is stopped, and sends a stop
 * command when it should not run. schedule enqueues the job under one unique name, and cancel
 * removes it by that name.
 */
package com.zenberel.delivery.location.workers

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenberel.delivery.location.LocationTrackingManager
import ru.mibetec.base.logging.Log
import java.util.concurrent.TimeUnit

/**
 * Periodic check that the location tracking service runs while it should: restarts it when it was
 * stopped, and stops it once the courier is no longer active or authorized.
 */
class TrackingWatchdogWorker(
    private val locationTrackingManager: LocationTrackingManager,
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * Lets a factory supply the LocationTrackingManager, which WorkManager's default creation
     * through a Context and WorkerParameters constructor cannot pass.
     */
    interface WorkerFactory {
        fun create(context: Context, parameters: WorkerParameters): TrackingWatchdogWorker
    }

    companion object {
        private const val WORK_NAME = "TrackingWatchdogWorker"

        @JvmStatic
        fun schedule(context: Context) {
            // KEEP leaves an already-enqueued job in place, so calling schedule again does not
            // reset its timing. Fifteen minutes is WorkManager's minimum repeat interval.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(TrackingWatchdogWorker::class.java, 15, TimeUnit.MINUTES).build()
            )
        }

        @JvmStatic
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }

    override fun doWork(): Result {
        if (locationTrackingManager.shouldServiceRun()) {
            if (!locationTrackingManager.isServiceRunning()) {
                Log.logDebugWithTag(WORK_NAME, "tracking service is not running, restarting it")
                locationTrackingManager.startTrackingService()
            }
        } else {
            Log.logDebugWithTag(WORK_NAME, "tracking service should not run, stopping it")
            locationTrackingManager.sendStopCommand()
        }
        // Every branch returns success, so a run is never retried; the next check comes in the
        // next period.
        return Result.success()
    }
}
