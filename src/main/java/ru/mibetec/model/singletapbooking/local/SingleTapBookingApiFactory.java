package ru.mibetec.model.singletapbooking.local;

import booking.SingleTapBookingApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiBuilder;

/**
 * Despite its name this factory supplies a SingleTapBookingApi, built by module.createApi from an
 * ApiBuilder.
 */
public final class SingleTapBookingDaoFactory implements Factory<SingleTapBookingApi> {
  private final SingleTapBookingProviderFactory module;

  private final Provider<ApiBuilder> databaseProvider;

  public SingleTapBookingDaoFactory(SingleTapBookingProviderFactory module,
      Provider<ApiBuilder> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static SingleTapBookingDaoFactory create(SingleTapBookingProviderFactory module,
      Provider<ApiBuilder> databaseProvider) {
    return new SingleTapBookingDaoFactory(module, databaseProvider);
  }

  public static SingleTapBookingApi provideSingleTapBookingDao(
      SingleTapBookingProviderFactory module, ApiBuilder databaseProvider) {
    return Preconditions.checkNotNullFromProvides(module.createApi(databaseProvider));
  }

  @Override
  public SingleTapBookingApi get() {
    // Each call resolves the builder again and caches nothing here.
    return provideSingleTapBookingDao(module, databaseProvider.get());
  }
}
