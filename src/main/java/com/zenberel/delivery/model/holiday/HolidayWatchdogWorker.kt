package com.zenberel.delivery.model.holiday

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.joda.time.Hours
import ru.mibetec.model.appconfig.AppConfigSource
import java.util.concurrent.TimeUnit

/**
 * Runs when a holiday that was on as the app went to the background has ended: the holidays are saved anew and the
 * client config, which the holiday look reads, is refreshed.
 */
class HolidayWatchdogWorker(
    context: Context,
    params: WorkerParameters,
    private val appConfigSource: AppConfigSource,
    private val holidayRepository: HolidayRepository,
) : Worker(context, params) {

    interface Factory {
        fun create(context: Context, params: WorkerParameters): HolidayWatchdogWorker
    }

    override fun doWork(): Result {
        holidayRepository.saveHolidays(holidayRepository.getHolidays())
        appConfigSource.getClientConfigResource().refresh()
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "HolidayWatchdogWorker"

        /** Runs the watchdog once, [delay] from now; a later call replaces the pending one. */
        @JvmStatic
        fun schedule(context: Context, delay: Hours) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(HolidayWatchdogWorker::class.java)
                    .setInitialDelay(delay.hours.toLong(), TimeUnit.HOURS)
                    .build()
            )
        }
    }
}
