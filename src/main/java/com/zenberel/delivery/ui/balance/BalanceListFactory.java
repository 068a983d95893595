/*
 * Dagger factory that supplies a List<Balance> binding by asking the module to derive the list
 * from a BalanceFragment, fetched from the provider on each get(). The result has the same type
 * that BalancePresenterFactory2 takes for its balances.
 */
package com.zenberel.delivery.ui.balance;

import com.zenberel.delivery.model.balance.local.Balance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.List;

public final class BalanceListFactory implements Factory<List<Balance>> {
  private final BalancePresenterFactory module;

  private final Provider<BalanceFragment> fragmentProvider;

  public BalanceListFactory(BalancePresenterFactory module,
      Provider<BalanceFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public List<Balance> get() {
    return provideBalances(module, fragmentProvider.get());
  }

  public static BalanceListFactory create(BalancePresenterFactory module,
      Provider<BalanceFragment> fragmentProvider) {
    return new BalanceListFactory(module, fragmentProvider);
  }

  public static List<Balance> provideBalances(BalancePresenterFactory module,
      BalanceFragment fragment) {
    // Only null is rejected here, with a NullPointerException; an empty list passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideBalances(fragment));
  }
}
