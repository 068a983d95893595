/*
 * Builds a BankCardService for Dagger by reading an ApiBuilder and a CourierProvider from their
 * providers and passing both to the module's create method. The static create method only wraps
 * the providers. The static provideBankCardProvider lets callers that already hold the values skip
 * the factory and its providers.
 */
package com.zenberel.delivery.model.bank_card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class BankCardProviderFactory2 implements Factory<BankCardService> {
  private final BankCardProviderFactory module;

  private final Provider<ApiBuilder> dataSourceProvider;

  private final Provider<CourierProvider> courierProvider;

  public BankCardProviderFactory2(
      BankCardProviderFactory module,
      Provider<ApiBuilder> dataSourceProvider,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.courierProvider = courierProvider;
  }

  @Override
  public BankCardService get() {
    // Both providers are read on every call, so their own scoping decides whether the service gets
    // fresh or shared dependencies.
    return provideBankCardProvider(module, dataSourceProvider.get(), courierProvider.get());
  }

  /**
   * Static entry point that needs no factory instance. The module's result is returned through
   * Preconditions.checkNotNullFromProvides.
   */
  public static BankCardService provideBankCardProvider(BankCardProviderFactory module,
      ApiBuilder dataSource, CourierProvider courierProvider) {
    return Preconditions.checkNotNullFromProvides(module.create(dataSource, courierProvider));
  }

  public static BankCardProviderFactory2 create(BankCardProviderFactory module,
      Provider<ApiBuilder> dataSourceProvider, Provider<CourierProvider> courierProvider) {
    return new BankCardProviderFactory2(module, dataSourceProvider, courierProvider);
  }
}
