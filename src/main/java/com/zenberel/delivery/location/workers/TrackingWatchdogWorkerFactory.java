/*
 * Adapts a TrackingWatchdogWorkerCreator to the WorkerFactory interface so it can be injected.
 */
package com.zenberel.delivery.location.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

/**
 * A {@link TrackingWatchdogWorker.WorkerFactory} implementation that forwards the call to the delegate factory.
 */
public final class TrackingWatchdogWorkerFactory implements TrackingWatchdogWorker.WorkerFactory {
  private final TrackingWatchdogWorkerCreator factory;

  /**
   * The constructor is package-private, so outside code obtains the wrapper through
   * create(creator).
   */
  TrackingWatchdogWorkerFactory(TrackingWatchdogWorkerCreator factory) {
    this.factory = factory;
  }

  public static javax.inject.Provider<TrackingWatchdogWorker.WorkerFactory> create(
      TrackingWatchdogWorkerCreator factory) {
    // InstanceFactory hands back this one wrapper on every get(), so all users share a single
    // factory over the same creator.
    return InstanceFactory.create(new TrackingWatchdogWorkerFactory(factory));
  }

  @Override
  public TrackingWatchdogWorker create(Context context, WorkerParameters parameters) {
    return factory.create(context, parameters);
  }
}
