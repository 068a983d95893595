/*
 * Builds UpdateTrackingParametersWorker instances for WorkManager. The creator holds Provider
 * handles for the app config source and the courier activity provider and resolves them only in
 * create. It then passes the resolved objects to the worker together with the context and the
 * WorkerParameters.
 */
package ru.mibetec.model.location.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courieractivity.CourierActivityProvider;

/**
 * Creates {@link UpdateTrackingParametersWorker}s with their injected providers.
 */
public final class UpdateTrackingParametersWorkerCreator {
  private final Provider<AppConfigSource> appConfigSource;
  private final Provider<CourierActivityProvider> courierActivityProvider;

  public UpdateTrackingParametersWorkerCreator(Provider<AppConfigSource> appConfigSource,
      Provider<CourierActivityProvider> courierActivityProvider) {
    this.appConfigSource = appConfigSource;
    this.courierActivityProvider = courierActivityProvider;
  }

  /**
   * Both providers are read on each call, so each worker gets whatever instances the providers
   * return at that moment.
   */
  public UpdateTrackingParametersWorker create(Context appContext, WorkerParameters params) {
    return new UpdateTrackingParametersWorker(appConfigSource.get(), courierActivityProvider.get(),
        appContext, params);
  }
}
