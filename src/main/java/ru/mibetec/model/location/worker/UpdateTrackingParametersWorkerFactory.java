/*
 * Adapts an UpdateTrackingParametersWorkerCreator to the UpdateTrackingParametersWorker.Factory
 * interface, so that worker creation is forwarded to the creator.
 */
package ru.mibetec.model.location.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;



/**
 * Creates workers by delegating to the injected {@link UpdateTrackingParametersWorkerCreator}.
 */
public final class UpdateTrackingParametersWorkerFactory implements UpdateTrackingParametersWorker.Factory {

  private final UpdateTrackingParametersWorkerCreator delegate;

  /**
   * Package-private, so outside code obtains instances through create.
   */
  UpdateTrackingParametersWorkerFactory(UpdateTrackingParametersWorkerCreator delegate) {
    this.delegate = delegate;
  }

  public static javax.inject.Provider<UpdateTrackingParametersWorker.Factory> create(UpdateTrackingParametersWorkerCreator delegate) {
    // InstanceFactory wraps this single factory instance, so the returned provider hands back the
    // same object on every get call.
    return InstanceFactory.create(new UpdateTrackingParametersWorkerFactory(delegate));
  }

  @Override
  public UpdateTrackingParametersWorker create(Context appContext, WorkerParameters params) {
    // Passes the application context and worker parameters straight to the delegate and returns
    // its worker unchanged.
    return delegate.create(appContext, params);
  }

}
