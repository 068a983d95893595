/*
 * Checks that the application's WorkManager configuration can build each listed worker, and that
 * each one finishes with success. For every worker class, the test asks the configured factory
 * through createWorkerWithDefaultFallback, passing freshly built WorkerParameters. It checks the
 * type of the instance it gets back, then drives startWork to completion by idling Robolectric's
 * main looper until the returned future is done. The class rule keeps one ClassServer for the
 * whole class.
 */
package com.zenberel.delivery.di

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.workers.TrackingWatchdogWorker
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker
import com.zenberel.utils.watchdogs.DiskUsageWatchdogWorker
import java.util.UUID
import java.util.concurrent.Executors
import android.os.Looper
import org.junit.ClassRule
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker
import screens.ClassServer

/** Every worker is made by the app's WorkerFactory (its WorkManager configuration) and runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class AppWorkerFactoryTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun everyWorkerIsMadeByTheAppsFactoryAndSucceeds() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        // The factory is taken from the app's own WorkManager Configuration, so the test uses the
        // same factory WorkManager would be given.
        val factory = app.workManagerConfiguration.workerFactory
        val workers = listOf(
            UpdateTrackingParametersWorker::class.java,
            TrackingWatchdogWorker::class.java,
            RetryOfflineRequestsWorker::class.java,
            HolidayWatchdogWorker::class.java,
            // Not one of the app's: made by WorkManager's default factory.
            DiskUsageWatchdogWorker::class.java
        )
        for (type in workers) {
            // As WorkManager asks it: the app's factory first, WorkManager's own reflection when that answers null.
            val worker = factory.createWorkerWithDefaultFallback(app, type.name, parameters(factory))
            // The class name is the assertion message, so a failure names the worker. isInstance
            // is false for null, so a factory that answered null also fails here.
            assertTrue(type.name, type.isInstance(worker))
            // The !! is reached only after the isInstance check passed, so the worker is non-null
            // at this point.
            assertEquals(type.name, ListenableWorker.Result.success(), run(worker!!))
        }
    }

    /** Runs the worker as WorkManager does: startWork on its background executor, the main looper kept going. */
    private fun run(worker: ListenableWorker): ListenableWorker.Result {
        val result = worker.startWork()
        // Robolectric's paused main looper runs nothing on its own. Idling it on each pass lets
        // main-thread callbacks run, and the short sleep gives the background executor time. The
        // loop has no timeout and ends only when the future is done.
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // get() does not block here because isDone is already true. A future that failed rethrows
        // its cause wrapped in ExecutionException.
        return result.get()
    }

    private fun parameters(factory: androidx.work.WorkerFactory): WorkerParameters {
        // Each call builds its own single-thread executor. It serves as the worker's background
        // executor and is also wrapped as its task executor.
        val background = Executors.newSingleThreadExecutor()
        // The arguments are: a random id, Data.EMPTY input, no tags, empty runtime extras, run
        // attempt count 0 and generation 0. The progress and foreground updaters each answer with
        // a new SettableFuture that nothing completes.
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            background, WorkManagerTaskExecutor(background), factory,
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() }
        )
    }
}
