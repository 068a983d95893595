/*
 * Builds a WithdrawPresenter as a Dagger Factory. It holds one Provider per dependency plus a
 * WithdrawPresenterProvider. Each get() call pulls a value from every Provider and hands them all
 * to WithdrawPresenterProvider.createPresenter. Whether those values are new or shared depends on
 * the Providers' own scoping. A null result from createPresenter is rejected with an exception
 * rather than returned.
 */
package com.zenberel.delivery.ui.withdrawal;

import bank.BankAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

public final class WithdrawPresenterFactory implements Factory<WithdrawPresenter> {
  /**
   * Holds the createPresenter method that actually constructs the presenter; it is used directly,
   * not through a Provider.
   */
  private final WithdrawPresenterProvider presenterProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<BankAccount> bankAccountProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<CourierProvider> courierProvider;

  public WithdrawPresenterFactory(WithdrawPresenterProvider presenterProvider,
      Provider<AppConfigSource> appConfigProvider, Provider<BankAccount> bankAccountProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<Router> routerProvider, Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider) {
    this.presenterProvider = presenterProvider;
    this.appConfigProvider = appConfigProvider;
    this.bankAccountProvider = bankAccountProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
  }

  /**
   * Static creator equivalent to the constructor; it performs no checks on the arguments.
   */
  public static WithdrawPresenterFactory create(WithdrawPresenterProvider presenterProvider,
      Provider<AppConfigSource> appConfigProvider, Provider<BankAccount> bankAccountProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<Router> routerProvider, Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider) {
    return new WithdrawPresenterFactory(presenterProvider, appConfigProvider, bankAccountProvider, currencyFormatUtilsProvider, routerProvider, stringsProvider, courierProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already in hand.
   * Preconditions.checkNotNullFromProvides throws NullPointerException if createPresenter returns
   * null.
   */
  public static WithdrawPresenter createPresenter(WithdrawPresenterProvider presenterProvider,
      AppConfigSource appConfig, BankAccount bankAccount,
      CurrencyFormatUtils currencyFormatUtils, Router router, Strings strings,
      CourierProvider courier) {
    return Preconditions.checkNotNullFromProvides(presenterProvider.createPresenter(appConfig, bankAccount, currencyFormatUtils, router, strings, courier));
  }

  @Override
  public WithdrawPresenter get() {
    // Arguments are evaluated left to right, so appConfig is resolved first and courier last; a
    // Provider that throws stops the call before createPresenter runs.
    return createPresenter(presenterProvider, appConfigProvider.get(), bankAccountProvider.get(), currencyFormatUtilsProvider.get(), routerProvider.get(), stringsProvider.get(), courierProvider.get());
  }
}
