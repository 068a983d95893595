/*
 * Supplies a CheckInRetryManager to Dagger by delegating to
 * CheckInRetryModule.provideRetryManager. The Context is resolved on each get(), but the
 * CheckInProvider is passed on still wrapped in its Provider, so the module decides when, and
 * whether, to resolve it. No instance is kept here; every get() asks the module again.
 */
package ru.mibetec.model.checkin.retry;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.checkin.CheckInProvider;

public final class RetryWorkerFactory implements Factory<CheckInRetryManager> {
  private final CheckInRetryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CheckInProvider> checkInProviderSource;

  public RetryWorkerFactory(
      CheckInRetryModule module,
      Provider<Context> contextProvider,
      Provider<CheckInProvider> checkInProviderSource) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkInProviderSource = checkInProviderSource;
  }

  public static RetryWorkerFactory create(
      CheckInRetryModule module,
      Provider<Context> contextProvider,
      Provider<CheckInProvider> checkInProviderSource) {
    return new RetryWorkerFactory(module, contextProvider, checkInProviderSource);
  }

  public static CheckInRetryManager provideCheckInRetryManager(CheckInRetryModule
      module, Context context,
      Provider<CheckInProvider> checkInProviderSource) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of handing null to injection sites.
    return Preconditions.checkNotNullFromProvides(module.provideRetryManager(context, checkInProviderSource));
  }

  @Override
  public CheckInRetryManager get() {
    return provideCheckInRetryManager(module, contextProvider.get(),
        checkInProviderSource);
  }
}
