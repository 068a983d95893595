package ru.mibetec.model.location.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import workers.WorkerComponent;

/**
 * Creates workers by delegating to the injected {@link WorkerComponent}.
 */
public final class UpdateTrackingParametersWorkerFactory implements UpdateTrackingParametersWorker.Factory {

  private final WorkerComponent delegate;

  /**
   * Package-private, so code elsewhere obtains one through create.
   */
  UpdateTrackingParametersWorkerFactory(WorkerComponent delegate) {
    this.delegate = delegate;
  }

  public static wj.a_2<UpdateTrackingParametersWorker.Factory> create(WorkerComponent delegate) {
    return InstanceFactory.a(new UpdateTrackingParametersWorkerFactory(delegate));
  }

  @Override
  public UpdateTrackingParametersWorker create(Context appContext, WorkerParameters params) {
    return delegate.create(appContext, params);
  }

}
