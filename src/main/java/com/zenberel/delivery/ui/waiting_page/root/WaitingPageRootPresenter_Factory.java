/*
 * Builds WaitingPageRootPresenter instances for Dagger by resolving an authorization provider, a
 * waiting-page provider and a courier provider and handing them to the module's createPresenter.
 * The static create method only stores the Provider handles. Nothing is resolved until get runs,
 * which then delegates to provideInstance.
 */
package com.zenberel.delivery.ui.waiting_page.root;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class WaitingPageRootPresenter_Factory implements Factory<WaitingPageRootPresenter> {
  /**
   * Holds the module whose createPresenter does the actual construction; it is consulted on every
   * get, not once.
   */
  private final WaitingPageRootPresenterFactory module;

  private final Provider<AuthorizationProvider> authorizationProvider;

  private final Provider<WaitingPageProviderContract> waitingPageProvider;

  private final Provider<CourierProvider> courierProvider;

  public WaitingPageRootPresenter_Factory(WaitingPageRootPresenterFactory module,
      Provider<AuthorizationProvider> authorizationProvider,
      Provider<WaitingPageProviderContract> waitingPageProvider,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.authorizationProvider = authorizationProvider;
    this.waitingPageProvider = waitingPageProvider;
    this.courierProvider = courierProvider;
  }

  @Override
  public WaitingPageRootPresenter get() {
    // Each call resolves all three providers again and calls createPresenter again, so this
    // factory keeps no presenter of its own between calls.
    return provideInstance(module, authorizationProvider.get(), waitingPageProvider.get(), courierProvider.get());
  }

  public static WaitingPageRootPresenter_Factory create(WaitingPageRootPresenterFactory module,
      Provider<AuthorizationProvider> authorizationProvider,
      Provider<WaitingPageProviderContract> waitingPageProvider,
      Provider<CourierProvider> courierProvider) {
    return new WaitingPageRootPresenter_Factory(module, authorizationProvider, waitingPageProvider, courierProvider);
  }

  public static WaitingPageRootPresenter provideInstance(WaitingPageRootPresenterFactory module,
      AuthorizationProvider authorizationProvider, WaitingPageProviderContract waitingPageProvider, CourierProvider courierProvider) {
    // checkNotNullFromProvides returns the presenter unchanged, or throws NullPointerException if
    // createPresenter returned null.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(authorizationProvider, waitingPageProvider, courierProvider));
  }
}
