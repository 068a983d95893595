/*
 * Dagger factory that builds a new SingleTapBookingProvider from the SingleTapBookingApi its
 * provider supplies, once per get() call.
 */
package ru.mibetec.model.singletapbooking.local;

import booking.SingleTapBookingApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleTapBookingProviderFactory2 implements Factory<SingleTapBookingProvider> {
  private final Provider<SingleTapBookingApi> apiProvider;

  public SingleTapBookingProviderFactory2(Provider<SingleTapBookingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SingleTapBookingProviderFactory2 create(Provider<SingleTapBookingApi> apiProvider) {
    return new SingleTapBookingProviderFactory2(apiProvider);
  }

  /**
   * Calls the constructor directly, so the result needs no null check.
   */
  public static SingleTapBookingProvider newSingleTapBookingProvider(SingleTapBookingApi api) {
    return new SingleTapBookingProvider(api);
  }

  @Override
  public SingleTapBookingProvider get() {
    return newSingleTapBookingProvider(apiProvider.get());
  }
}
