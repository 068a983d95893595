/*
 * Dagger factory for SingleTapBookingApi. get asks apiBuilderProvider for an ApiBuilder and hands
 * it to module.createApi through provideSingleTapBookingApi. The static create and provide methods
 * can be called without a factory instance. A null from createApi is rejected by
 * Preconditions.checkNotNullFromProvides, which throws instead of returning it.
 */
package ru.mibetec.model.singletapbooking.local;

import booking.SingleTapBookingApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiBuilder;

/**
 * Supplies a SingleTapBookingApi, built by module.createApi from an ApiBuilder.
 */
public final class SingleTapBookingApiFactory implements Factory<SingleTapBookingApi> {
  /**
   * The module whose createApi does the building; it is held so that each get can call it.
   */
  private final SingleTapBookingProviderFactory module;

  private final Provider<ApiBuilder> apiBuilderProvider;

  public SingleTapBookingApiFactory(SingleTapBookingProviderFactory module,
      Provider<ApiBuilder> apiBuilderProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
  }

  public static SingleTapBookingApiFactory create(SingleTapBookingProviderFactory module,
      Provider<ApiBuilder> apiBuilderProvider) {
    return new SingleTapBookingApiFactory(module, apiBuilderProvider);
  }

  /**
   * Does the same work as get, but with an ApiBuilder the caller already has.
   */
  public static SingleTapBookingApi provideSingleTapBookingApi(
      SingleTapBookingProviderFactory module, ApiBuilder apiBuilder) {
    return Preconditions.checkNotNullFromProvides(module.createApi(apiBuilder));
  }

  @Override
  public SingleTapBookingApi get() {
    // Each call resolves the builder again and caches nothing here.
    return provideSingleTapBookingApi(module, apiBuilderProvider.get());
  }
}
