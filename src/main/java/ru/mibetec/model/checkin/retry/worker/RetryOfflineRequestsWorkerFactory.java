/*
 * Adapts RetryOfflineRequestsWorkerCreator to the RetryOfflineRequestsWorker.Factory interface.
 * The static create wraps one such adapter in an InstanceFactory, so the returned Provider yields
 * that same object on every get().
 */
package ru.mibetec.model.checkin.retry.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RetryOfflineRequestsWorkerFactory implements RetryOfflineRequestsWorker.Factory {
  private final RetryOfflineRequestsWorkerCreator creator;

  RetryOfflineRequestsWorkerFactory(RetryOfflineRequestsWorkerCreator creator) {
    this.creator = creator;
  }

  public static Provider<RetryOfflineRequestsWorker.Factory> create(
      RetryOfflineRequestsWorkerCreator creator) {
    return InstanceFactory.create(new RetryOfflineRequestsWorkerFactory(creator));
  }

  @Override public RetryOfflineRequestsWorker create(Context context,
      WorkerParameters workerParameters) {
    // Argument order differs: the interface takes the context first, while the creator takes the
    // worker parameters first.
    return creator.createWorker(workerParameters, context);
  }
}
