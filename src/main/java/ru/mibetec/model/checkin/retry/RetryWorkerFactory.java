package ru.mibetec.model.checkin.retry;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.checkin.CheckInProvider;

/**
 * Field names do not follow their types: contextProvider holds the module and
 * checkInProviderProvider yields the Context.
 */
public final class RetryWorkerFactory implements Factory<CheckInRetryManager> {
  private final CheckInRetryModule contextProvider;

  private final Provider<Context> checkInProviderProvider;

  private final Provider<CheckInProvider> checkInProviderSource;

  public RetryWorkerFactory(
      CheckInRetryModule contextProvider,
      Provider<Context> checkInProviderProvider,
      Provider<CheckInProvider> checkInProviderSource) {
    this.contextProvider = contextProvider;
    this.checkInProviderProvider = checkInProviderProvider;
    this.checkInProviderSource = checkInProviderSource;
  }

  public static RetryWorkerFactory create(
      CheckInRetryModule contextProvider,
      Provider<Context> checkInProviderProvider,
      Provider<CheckInProvider> checkInProviderSource) {
    return new RetryWorkerFactory(contextProvider, checkInProviderProvider, checkInProviderSource);
  }

  public static CheckInRetryManager provideCheckInRetryManager(CheckInRetryModule
      contextProvider, Context checkInProvider,
      Provider<CheckInProvider> checkInProviderSource) {
    return Preconditions.checkNotNullFromProvides(contextProvider.provideRetryManager(checkInProvider, checkInProviderSource));
  }

  @Override
  public CheckInRetryManager get() {
    // The Context is resolved here, but the CheckInProvider provider is passed on unresolved, so
    // creating the CheckInProvider is left to the manager.
    return provideCheckInRetryManager(contextProvider, checkInProviderProvider.get(),
        checkInProviderSource);
  }
}
