/*
 * Dagger factory for BankSelectorPresenter: get() resolves a BankAccount and a CourierProvider
 * from their providers and passes both to the module's createPresenter. The static create builds
 * the factory from providers, while providePresenter lets component code supply already resolved
 * instances directly.
 */
package com.zenberel.delivery.ui.banks;

import bank.BankAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courier.CourierProvider;

public final class BankSelectorPresenterFactory2 implements Factory<BankSelectorPresenter> {
  private final BankSelectorPresenterFactory module;

  private final Provider<BankAccount> bankRepositoryProvider;

  private final Provider<CourierProvider> courierProvider;

  public BankSelectorPresenterFactory2(BankSelectorPresenterFactory module,
      Provider<BankAccount> bankRepositoryProvider, Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.bankRepositoryProvider = bankRepositoryProvider;
    this.courierProvider = courierProvider;
  }

  @Override
  public BankSelectorPresenter get() {
    // Providers are resolved in parameter order on each call, bank account first and then the
    // courier provider.
    return providePresenter(module, bankRepositoryProvider.get(), courierProvider.get());
  }

  public static BankSelectorPresenterFactory2 create(BankSelectorPresenterFactory module,
      Provider<BankAccount> bankRepositoryProvider, Provider<CourierProvider> courierProvider) {
    return new BankSelectorPresenterFactory2(module, bankRepositoryProvider, courierProvider);
  }

  public static BankSelectorPresenter providePresenter(BankSelectorPresenterFactory module,
      BankAccount bankRepository, CourierProvider courierProvider) {
    // A null presenter from the module raises a NullPointerException here rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(bankRepository, courierProvider));
  }
}
