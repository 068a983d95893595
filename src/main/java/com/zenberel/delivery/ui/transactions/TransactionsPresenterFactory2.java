package com.zenberel.delivery.ui.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import balance.BalanceTransactionsProvider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import points.PointsFormatProvider;

/**
 * Dagger factory for TransactionsPresenter. It holds only providers, so each get() returns
 * whatever the module builds from freshly resolved dependencies.
 */
public final class TransactionsPresenterFactory2 implements
    Factory<TransactionsPresenter> {
  private final TransactionsPresenterFactory module;

  private final Provider<TransactionsFragment.TransactionsFragmentFactory.Parameters> routerProvider;

  private final Provider<BalanceTransactionsProvider> sessionProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<DateFormatter2> dateFormatterProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<PointsFormatProvider> trackerProvider;

  public TransactionsPresenterFactory2(TransactionsPresenterFactory module,
      Provider<TransactionsFragment.TransactionsFragmentFactory.Parameters> routerProvider,
      Provider<BalanceTransactionsProvider> sessionProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<DateFormatter2> dateFormatterProvider,
      Provider<Strings> stringsProvider,
      Provider<PointsFormatProvider> trackerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static TransactionsPresenterFactory2 create(
      TransactionsPresenterFactory module,
      Provider<TransactionsFragment.TransactionsFragmentFactory.Parameters> routerProvider,
      Provider<BalanceTransactionsProvider> sessionProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<DateFormatter2> dateFormatterProvider,
      Provider<Strings> stringsProvider,
      Provider<PointsFormatProvider> trackerProvider) {
    return new TransactionsPresenterFactory2(module, routerProvider, sessionProvider,
        currencyFormatUtilsProvider, dateFormatterProvider, stringsProvider, trackerProvider);
  }

  /**
   * providePresenter takes its six arguments by position, and the parameter names do not follow
   * their types: the PointsFormatProvider arrives as tracker. Match any reordering by type. A null
   * presenter from the module throws a NullPointerException.
   */
  public static TransactionsPresenter newInstance(TransactionsPresenterFactory module,
      TransactionsFragment.TransactionsFragmentFactory.Parameters router, BalanceTransactionsProvider session,
      CurrencyFormatUtils currencyFormatUtils, DateFormatter2 dateFormatter,
      Strings strings, PointsFormatProvider tracker) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(router, session, currencyFormatUtils, dateFormatter, strings, tracker));
  }

  @Override
  public TransactionsPresenter get() {
    // Each provider is queried once per call, in declaration order.
    return newInstance(module, routerProvider.get(), sessionProvider.get(),
        currencyFormatUtilsProvider.get(), dateFormatterProvider.get(), stringsProvider.get(), trackerProvider.get());
  }
}
