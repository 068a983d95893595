/*
 * Builds TaxiHomePresenter objects for Dagger from eleven dependencies, each pulled from its own
 * javax.inject Provider. The constructor and create() only store those providers and the module,
 * and no provider is asked for a value at that point. Each get() call resolves every provider in
 * argument order and then hands the values to the static provideTaxiHomePresenter. That method
 * passes them to the module's createPresenter and null-checks the result. Nothing is cached here,
 * so every get() call runs createPresenter again.
 */
package com.zenberel.delivery.ui.taxi.home;

import colors.ColorProvider;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.region.RegionProviderContract;

public final class TaxiHomePresenterFactory2 implements Factory<TaxiHomePresenter> {
  /**
   * Held directly, not behind a Provider, so the same module object serves every get() call.
   */
  private final TaxiHomePresenterFactory module;

  private final Provider<AuthorizationProvider> authorizationProvider;

  private final Provider<HeatmapProvider> heatmapProvider;

  private final Provider<Router> routerProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<OrderListProvider> orderListProvider;

  private final Provider<NotificationsList> notificationsListProvider;

  private final Provider<TaxiHomePrefs> taxiHomeSettingsProvider;

  private final Provider<ColorProvider> colorProvider;

  /**
   * Stores references only, with no null checks. A null provider surfaces later as a
   * NullPointerException inside get().
   */
  public TaxiHomePresenterFactory2(TaxiHomePresenterFactory module,
      Provider<AuthorizationProvider> authorizationProvider, Provider<HeatmapProvider> heatmapProvider,
      Provider<Router> routerProvider, Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<RegionProviderContract> regionProvider, Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider, Provider<OrderListProvider> orderListProvider,
      Provider<NotificationsList> notificationsListProvider, Provider<TaxiHomePrefs> taxiHomeSettingsProvider,
      Provider<ColorProvider> colorProvider) {
    this.module = module;
    this.authorizationProvider = authorizationProvider;
    this.heatmapProvider = heatmapProvider;
    this.routerProvider = routerProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.regionProvider = regionProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
    this.orderListProvider = orderListProvider;
    this.notificationsListProvider = notificationsListProvider;
    this.taxiHomeSettingsProvider = taxiHomeSettingsProvider;
    this.colorProvider = colorProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor, which it calls unchanged.
   */
  public static TaxiHomePresenterFactory2 create(TaxiHomePresenterFactory module,
      Provider<AuthorizationProvider> authorizationProvider, Provider<HeatmapProvider> heatmapProvider,
      Provider<Router> routerProvider, Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<RegionProviderContract> regionProvider, Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider, Provider<OrderListProvider> orderListProvider,
      Provider<NotificationsList> notificationsListProvider, Provider<TaxiHomePrefs> taxiHomeSettingsProvider,
      Provider<ColorProvider> colorProvider) {
    return new TaxiHomePresenterFactory2(module, authorizationProvider, heatmapProvider, routerProvider, locationTrackingProvider, regionProvider, stringsProvider, courierProvider, orderListProvider, notificationsListProvider, taxiHomeSettingsProvider, colorProvider);
  }

  /**
   * Use this when the values are already at hand; no provider is asked. Arguments go to
   * createPresenter unchanged and in its declared order, and the result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TaxiHomePresenter provideTaxiHomePresenter(TaxiHomePresenterFactory instance,
      AuthorizationProvider authorizationProvider, HeatmapProvider heatmapProvider, Router routerProvider,
      LocationTrackingProvider locationTrackingProvider, RegionProviderContract regionProvider, Strings strings,
      CourierProvider courierProvider, OrderListProvider orderListProvider,
      NotificationsList notificationsListProvider, TaxiHomePrefs taxiHomeSettingsProvider,
      ColorProvider colorProvider) {
    // If createPresenter returns null, checkNotNullFromProvides throws NullPointerException here
    // instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(authorizationProvider, heatmapProvider, routerProvider, locationTrackingProvider, regionProvider, strings, courierProvider, orderListProvider, notificationsListProvider, taxiHomeSettingsProvider, colorProvider));
  }

  /**
   * Java evaluates the arguments left to right, so the providers run from authorizationProvider to
   * colorProvider. If one throws, the providers after it are not asked and createPresenter is
   * never reached.
   */
  @Override
  public TaxiHomePresenter get() {
    // Each call asks every provider again. Whether a provider returns the same object each time
    // depends on how that provider was built.
    return provideTaxiHomePresenter(module, authorizationProvider.get(), heatmapProvider.get(), routerProvider.get(), locationTrackingProvider.get(), regionProvider.get(), stringsProvider.get(), courierProvider.get(), orderListProvider.get(), notificationsListProvider.get(), taxiHomeSettingsProvider.get(), colorProvider.get());
  }
}
