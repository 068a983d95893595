/*
 * Builds TaxiOrdersPresenter for Dagger from a fragment, router, order list provider, strings and
 * notifications list, each behind its own Provider. The constructor and create() only store
 * references. Each get() call resolves all five providers in argument order and passes them, with
 * the stored PresenterFactory module, into provideTaxiOrdersPresenter. That method calls
 * createPresenter and rejects a null result via Preconditions.checkNotNullFromProvides.
 */
package com.zenberel.delivery.ui.taxi.orders;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_list.OrderListProvider;

public final class TaxiOrdersPresenterFactory implements Factory<TaxiOrdersPresenter> {
  /**
   * Used as-is on every get() call. Unlike the five dependencies, it is not behind a Provider.
   */
  private final PresenterFactory module;

  private final Provider<TaxiOrdersFragment> fragmentProvider;

  private final Provider<Router> routerProvider;

  private final Provider<OrderListProvider> orderListItemsProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<NotificationsList> notificationsListProvider;

  /**
   * No null checks. A missing provider shows up only when get() dereferences it.
   */
  public TaxiOrdersPresenterFactory(PresenterFactory module,
      Provider<TaxiOrdersFragment> fragmentProvider, Provider<Router> routerProvider,
      Provider<OrderListProvider> orderListItemsProvider, Provider<Strings> stringsProvider,
      Provider<NotificationsList> notificationsListProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.routerProvider = routerProvider;
    this.orderListItemsProvider = orderListItemsProvider;
    this.stringsProvider = stringsProvider;
    this.notificationsListProvider = notificationsListProvider;
  }

  public static TaxiOrdersPresenterFactory create(PresenterFactory module,
      Provider<TaxiOrdersFragment> fragmentProvider, Provider<Router> routerProvider,
      Provider<OrderListProvider> orderListItemsProvider, Provider<Strings> stringsProvider,
      Provider<NotificationsList> notificationsListProvider) {
    // Same argument order as the constructor, which it calls unchanged.
    return new TaxiOrdersPresenterFactory(module, fragmentProvider, routerProvider, orderListItemsProvider, stringsProvider, notificationsListProvider);
  }

  /**
   * Passes the values to createPresenter unchanged and in the same order; the result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static TaxiOrdersPresenter provideTaxiOrdersPresenter(PresenterFactory instance,
      TaxiOrdersFragment fragment, Router router, OrderListProvider orderListItemsProvider, Strings strings,
      NotificationsList notificationsListProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, router, orderListItemsProvider, strings, notificationsListProvider));
  }

  /**
   * Arguments are evaluated left to right, so fragmentProvider runs first and
   * notificationsListProvider last. An exception from one provider skips every later provider and
   * the presenter call.
   */
  @Override
  public TaxiOrdersPresenter get() {
    // The module is the receiver of createPresenter, not one of its arguments.
    return provideTaxiOrdersPresenter(module, fragmentProvider.get(), routerProvider.get(), orderListItemsProvider.get(), stringsProvider.get(), notificationsListProvider.get());
  }
}
