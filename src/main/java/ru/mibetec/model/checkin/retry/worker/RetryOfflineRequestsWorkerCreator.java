/*
 * Builds RetryOfflineRequestsWorker instances. createWorker resolves the held CheckInProvider
 * provider at call time and passes the result, with the worker parameters and context, to the
 * static newWorker.
 */
package ru.mibetec.model.checkin.retry.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ru.mibetec.model.checkin.CheckInProvider;

/**
 * Создатель {@link RetryOfflineRequestsWorker}
 */
public final class RetryOfflineRequestsWorkerCreator {
  private final Provider<CheckInProvider> checkInProvider;

  public RetryOfflineRequestsWorkerCreator(
      Provider<CheckInProvider> checkInProvider) {
    this.checkInProvider = checkInProvider;
  }

  public static RetryOfflineRequestsWorkerCreator create(
      Provider<CheckInProvider> checkInProvider) {
    return new RetryOfflineRequestsWorkerCreator(checkInProvider);
  }

  public static RetryOfflineRequestsWorker newWorker(CheckInProvider checkInProvider,
      WorkerParameters workerParameters, Context context) {
    return new RetryOfflineRequestsWorker(checkInProvider, workerParameters, context);
  }

  public RetryOfflineRequestsWorker createWorker(WorkerParameters workerParameters,
      Context context) {
    // The provider is queried on each call, so every worker gets whatever instance it yields at
    // that moment rather than one captured at construction.
    return newWorker(checkInProvider.get(), workerParameters, context);
  }
}
