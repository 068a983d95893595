package ru.mibetec.model.checkin.retry

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker

/**
 * Retries the check-ins that could not be sent: while any is pending ([start]), a background job runs once the
 * network is available and, if sending fails again, again with an increasing delay. [stop] cancels it when none
 * is left.
 */
class CheckInRetryManager(private val context: Context) {

    fun start() {
        val request = OneTimeWorkRequest.Builder(RetryOfflineRequestsWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
            .build()
        // KEEP: a job that is already waiting or running is not restarted by every new pending check-in.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    fun stop() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }

    private companion object {
        const val WORK_NAME = "RetryOfflineRequestsWorker"
        const val RETRY_DELAY_SECONDS = 30L
    }
}
