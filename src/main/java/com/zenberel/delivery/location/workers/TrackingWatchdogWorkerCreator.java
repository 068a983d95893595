/*
 * Builds TrackingWatchdogWorker instances through a create method with the same signature as the
 * worker's WorkerFactory, fetching a LocationTrackingManager for each worker.
 */
package com.zenberel.delivery.location.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import com.zenberel.delivery.location.LocationTrackingManager;

/**
 * Creates {@link TrackingWatchdogWorker}s with the injected LocationTrackingManager.
 */
public final class TrackingWatchdogWorkerCreator {
  private final Provider<LocationTrackingManager> locationTrackingManager;

  public TrackingWatchdogWorkerCreator(Provider<LocationTrackingManager> locationTrackingManager) {
    this.locationTrackingManager = locationTrackingManager;
  }

  public TrackingWatchdogWorker create(Context context, WorkerParameters parameters) {
    // get() is called once per worker, so whether workers share one manager depends on the
    // provider's scope.
    return new TrackingWatchdogWorker(locationTrackingManager.get(), context, parameters);
  }
}
