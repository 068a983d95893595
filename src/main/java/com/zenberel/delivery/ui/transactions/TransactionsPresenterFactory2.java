/*
 * Builds a TransactionsPresenter for dependency injection by passing six dependencies to the
 * module's providePresenter. Each get() resolves all six providers in argument order and calls
 * newInstance, which refuses a null presenter. The Parameters value it consumes is of the type
 * produced by TransactionsRouterFactory from the fragment through the same kind of module. Nothing
 * is cached, so each get() yields a fresh providePresenter result.
 */
package com.zenberel.delivery.ui.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import balance.BalanceTransactionsProvider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import points.PointsFormatProvider;

public final class TransactionsPresenterFactory2 implements
    Factory<TransactionsPresenter> {
  /**
   * Held as a plain reference and reused by every get() call, unlike the dependencies below, which
   * are pulled from providers on demand.
   */
  private final TransactionsPresenterFactory module;

  /**
   * Parameters are resolved per get(), so a presenter sees whatever the provider returns at
   * construction time, not later changes.
   */
  private final Provider<TransactionsFragment.TransactionsFragmentFactory.Parameters> parametersProvider;

  private final Provider<BalanceTransactionsProvider> transactionsProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<DateFormatter2> dateFormatterProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<PointsFormatProvider> pointsFormatProvider;

  public TransactionsPresenterFactory2(TransactionsPresenterFactory module,
      Provider<TransactionsFragment.TransactionsFragmentFactory.Parameters> parametersProvider,
      Provider<BalanceTransactionsProvider> transactionsProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<DateFormatter2> dateFormatterProvider,
      Provider<Strings> stringsProvider,
      Provider<PointsFormatProvider> pointsFormatProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.transactionsProvider = transactionsProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.pointsFormatProvider = pointsFormatProvider;
  }

  /**
   * Wraps the module and providers in a new factory without resolving any of them; work happens
   * only in get().
   */
  public static TransactionsPresenterFactory2 create(
      TransactionsPresenterFactory module,
      Provider<TransactionsFragment.TransactionsFragmentFactory.Parameters> parametersProvider,
      Provider<BalanceTransactionsProvider> transactionsProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<DateFormatter2> dateFormatterProvider,
      Provider<Strings> stringsProvider,
      Provider<PointsFormatProvider> pointsFormatProvider) {
    return new TransactionsPresenterFactory2(module, parametersProvider, transactionsProvider,
        currencyFormatUtilsProvider, dateFormatterProvider, stringsProvider, pointsFormatProvider);
  }

  /**
   * providePresenter takes its six arguments by position. Match any reordering by type. A null
   * presenter from the module throws a NullPointerException.
   */
  public static TransactionsPresenter newInstance(TransactionsPresenterFactory module,
      TransactionsFragment.TransactionsFragmentFactory.Parameters parameters, BalanceTransactionsProvider transactionsProvider,
      CurrencyFormatUtils currencyFormatUtils, DateFormatter2 dateFormatter,
      Strings strings, PointsFormatProvider pointsFormatProvider) {
    // The module is the only argument not taken from a provider, so it must be non-null when the
    // factory is created or this call fails.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(parameters, transactionsProvider, currencyFormatUtils, dateFormatter, strings, pointsFormatProvider));
  }

  @Override
  public TransactionsPresenter get() {
    // Provider order matches newInstance's parameter order one to one; swapping two providers of
    // different types would not compile, but the order must stay in step with providePresenter.
    return newInstance(module, parametersProvider.get(), transactionsProvider.get(),
        currencyFormatUtilsProvider.get(), dateFormatterProvider.get(), stringsProvider.get(), pointsFormatProvider.get());
  }
}
