package ru.mibetec.model.checkin.retry.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.mibetec.base.logging.Log
import ru.mibetec.model.checkin.CheckInProvider

/**
 * Sends the pending check-ins again. If any of them fails, the job asks WorkManager to run it again later.
 */
class RetryOfflineRequestsWorker(
    private val checkInProvider: CheckInProvider,
    params: WorkerParameters,
    context: Context,
) : Worker(context, params) {

    interface Factory {
        fun create(context: Context, params: WorkerParameters): RetryOfflineRequestsWorker
    }

    override fun doWork(): Result {
        val error = checkInProvider.flushPendingCheckIns().blockingGet()
        return if (error == null) {
            Result.success()
        } else {
            Log.logError("Pending check-ins were not sent", error)
            Result.retry()
        }
    }
}
