/*
 * Builds an OrderSelectionProvider on demand by reading the current AppConfigSource from its
 * provider and passing it to OrderSelectionProviderFactory.create. No instance is cached here, so
 * each get() call invokes create again.
 */
package com.zenberel.delivery.ui.orders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigSource;

public final class OrdersServiceFactory implements Factory<OrderSelectionProvider> {
  private final OrderSelectionProviderFactory module;

  private final Provider<AppConfigSource> appConfigProvider;

  public OrdersServiceFactory(
      OrderSelectionProviderFactory module,
      Provider<AppConfigSource> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  public static OrdersServiceFactory create(
      OrderSelectionProviderFactory module,
      Provider<AppConfigSource> appConfigProvider) {
    return new OrdersServiceFactory(
    module, appConfigProvider);
  }

  /**
   * Fails with a NullPointerException if create returns null, so callers never receive a null
   * service.
   */
  public static OrderSelectionProvider provideService(
      OrderSelectionProviderFactory module,
      AppConfigSource appConfig) {
    return Preconditions.checkNotNullFromProvides(module.create(appConfig));
  }

  /**
   * Resolves appConfigProvider first, then hands that value to provideService.
   */
  @Override
  public OrderSelectionProvider get() {
    return provideService(module, appConfigProvider.get());
  }
}
