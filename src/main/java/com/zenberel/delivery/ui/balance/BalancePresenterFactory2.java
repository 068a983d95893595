/*
 * Dagger factory that assembles a BalancePresenter from the module plus three injected inputs: the
 * balance list, currency formatting utilities and a points format provider. Each get() resolves
 * all three providers in argument order and forwards them to createPresenter. Any change to that
 * module method's signature must therefore be mirrored in providePresenter, the constructor and
 * create.
 */
package com.zenberel.delivery.ui.balance;

import com.zenberel.delivery.model.balance.local.Balance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.List;

import points.PointsFormatProvider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class BalancePresenterFactory2 implements Factory<BalancePresenter> {
  private final BalancePresenterFactory module;

  /**
   * Queried on every get(); whether it returns the same list each time depends on how the binding
   * is scoped.
   */
  private final Provider<List<Balance>> balancesProvider;

  private final Provider<CurrencyFormatUtils> formatUtilsProvider;

  private final Provider<PointsFormatProvider> pointsFormatProvider;

  public BalancePresenterFactory2(BalancePresenterFactory module,
      Provider<List<Balance>> balancesProvider, Provider<CurrencyFormatUtils> formatUtilsProvider,
      Provider<PointsFormatProvider> pointsFormatProvider) {
    this.module = module;
    this.balancesProvider = balancesProvider;
    this.formatUtilsProvider = formatUtilsProvider;
    this.pointsFormatProvider = pointsFormatProvider;
  }

  @Override
  public BalancePresenter get() {
    return providePresenter(module, balancesProvider.get(), formatUtilsProvider.get(), pointsFormatProvider.get());
  }

  public static BalancePresenterFactory2 create(BalancePresenterFactory module,
      Provider<List<Balance>> balancesProvider, Provider<CurrencyFormatUtils> formatUtilsProvider,
      Provider<PointsFormatProvider> pointsFormatProvider) {
    return new BalancePresenterFactory2(module, balancesProvider, formatUtilsProvider, pointsFormatProvider);
  }

  public static BalancePresenter providePresenter(BalancePresenterFactory module,
      List<Balance> balances, CurrencyFormatUtils formatUtils, PointsFormatProvider pointsFormat) {
    // Rejects a null presenter from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(balances, formatUtils, pointsFormat));
  }
}
