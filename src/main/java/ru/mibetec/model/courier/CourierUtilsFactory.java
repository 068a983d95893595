/*
 * Supplies AuthorizationStateProvider to Dagger by passing a freshly resolved CourierProvider to
 * CourierProviderModule.provideCourierSource. The constructor and create only store the module and
 * provider. Each get() repeats the resolution and the module call, with no caching in this class.
 */
package ru.mibetec.model.courier;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.utils.AuthorizationStateProvider;

public final class CourierUtilsFactory implements dagger.internal.Factory<AuthorizationStateProvider> {
  private final CourierProviderModule module;

  private final Provider<CourierProvider> courierProvider;

  public CourierUtilsFactory(
      CourierProviderModule module,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
  }

  public static CourierUtilsFactory create(
      CourierProviderModule module,
      Provider<CourierProvider> courierProvider) {
    return new CourierUtilsFactory(module, courierProvider);
  }

  public static AuthorizationStateProvider provideAuthorizationStateProvider(
      CourierProviderModule module, CourierProvider courierProvider) {
    // A null result from provideCourierSource makes this throw NullPointerException rather than
    // return null.
    return Preconditions.checkNotNullFromProvides(module.provideCourierSource(courierProvider));
  }

  @Override
  public AuthorizationStateProvider get() {
    return provideAuthorizationStateProvider(module, courierProvider.get());
  }
}
