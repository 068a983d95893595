/*
 * Builds the WorkManager Configuration by handing the four worker factories, in this order, to the
 * given WorkerFactoryModule's createWorkManagerConfiguration. The class holds no state, and a null
 * Configuration from the module throws through checkNotNullFromProvides instead of being returned.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.location.workers.TrackingWatchdogWorker;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;

import dagger.internal.Preconditions;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker;
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker;

public final class WorkerFactoryProvider {
  public static androidx.work.Configuration provideWorkerFactory(WorkerFactoryModule instance,
      RetryOfflineRequestsWorker.Factory retryOfflineRequestsWorkerFactory,
      UpdateTrackingParametersWorker.Factory updateTrackingParametersWorkerFactory,
      HolidayWatchdogWorker.Factory holidayWatchdogWorkerFactory,
      TrackingWatchdogWorker.WorkerFactory trackingWatchdogWorkerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.createWorkManagerConfiguration(retryOfflineRequestsWorkerFactory, updateTrackingParametersWorkerFactory, holidayWatchdogWorkerFactory, trackingWatchdogWorkerFactory));
  }
}
