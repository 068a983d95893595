/*
 * Measures how much disk the app occupies and logs it together with the free space left on the
 * data volume, as a WorkManager job. schedule registers the daily request under one unique name,
 * and each run of doWork sums file sizes through the recursive sizeOf.
 */
package com.zenberel.utils.watchdogs

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.mibetec.base.logging.Log
import java.io.File
import java.util.concurrent.TimeUnit

/** Daily check of the disk space that the app takes (files, databases, cache): logs it, and the space left. */
class DiskUsageWatchdogWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val dataDir = applicationContext.filesDir.parentFile ?: applicationContext.filesDir
        // When cacheDir lies under dataDir, sizeOf(dataDir) already includes it, so only a cache
        // kept elsewhere is added; this keeps it from being counted twice.
        val used = sizeOf(dataDir) + if (applicationContext.cacheDir.startsWith(dataDir)) 0L else sizeOf(applicationContext.cacheDir)
        Log.logInfoWithTag(WORK_NAME, "app uses ${used / 1024} KiB, ${dataDir.usableSpace / 1024} KiB free")
        return Result.success()
    }

    /**
     * Directories are summed recursively; listFiles returns null for an unreadable directory,
     * which then counts as 0 bytes.
     */
    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    companion object {
        private const val WORK_NAME = "DiskUsageWatchdogWorker"

        @JvmStatic
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(DiskUsageWatchdogWorker::class.java, 1, TimeUnit.DAYS).build()
            )
        }
    }
}
