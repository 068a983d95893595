package ru.mibetec.model.singletapbooking.local;

import booking.SingleTapBookingApi;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SingleTapBookingProvider through its constructor, with no module; each get() wraps the
 * freshly resolved SingleTapBookingApi.
 */
public final class SingleTapBookingProviderFactory2 implements Factory<SingleTapBookingProvider> {
  private final Provider<SingleTapBookingApi> daoProvider;

  public SingleTapBookingProviderFactory2(Provider<SingleTapBookingApi> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static SingleTapBookingProviderFactory2 create(Provider<SingleTapBookingApi> daoProvider) {
    return new SingleTapBookingProviderFactory2(daoProvider);
  }

  public static SingleTapBookingProvider newSingleTapBookingProvider(SingleTapBookingApi dao) {
    return new SingleTapBookingProvider(dao);
  }

  @Override
  public SingleTapBookingProvider get() {
    return newSingleTapBookingProvider(daoProvider.get());
  }
}
