/*
 * Supplies a TaxiAutoAssignPresenter by having the held module's createPresenter build it from a
 * CourierProvider, a Router and a Strings instance. Each get() reads the three providers and
 * passes the values through the static proxyProvidePresenter, so injected callers and direct
 * callers go through the same null check. Nothing is cached between calls.
 */
package com.zenberel.delivery.ui.taxi.autoassign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class TaxiAutoAssignPresenter_Factory implements Factory<TaxiAutoAssignPresenter> {
  /**
   * The module does the actual construction; it is held for the factory's lifetime, so every get()
   * asks the same module instance.
   */
  private final TaxiAutoAssignPresenterProvider module;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Strings> stringsProvider;

  public TaxiAutoAssignPresenter_Factory(
      TaxiAutoAssignPresenterProvider module,
      Provider<CourierProvider> courierProvider,
      Provider<Router> routerProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  public static TaxiAutoAssignPresenter_Factory create(TaxiAutoAssignPresenterProvider module, Provider<CourierProvider> courierProvider, Provider<Router> routerProvider, Provider<Strings> stringsProvider) {
    return new TaxiAutoAssignPresenter_Factory(module, courierProvider, routerProvider, stringsProvider);
  }

  /**
   * Static entry point for callers that already hold the dependencies. The module's result is
   * passed through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TaxiAutoAssignPresenter proxyProvidePresenter(
      TaxiAutoAssignPresenterProvider module, CourierProvider courierProvider, Router router, Strings strings) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(
        courierProvider, router, strings));
  }

  @Override
  public TaxiAutoAssignPresenter get() {
    // The providers are read on every call, in argument order, so an unscoped binding yields a new
    // dependency each time. A null presenter from the module ends in an exception from
    // checkNotNullFromProvides instead of being returned.
    return proxyProvidePresenter(module, courierProvider.get(), routerProvider.get(), stringsProvider.get());
  }
}
