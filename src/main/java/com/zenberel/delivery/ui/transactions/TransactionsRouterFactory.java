/*
 * Supplies the transactions screen's Parameters by asking the module to derive them from the
 * fragment. Each get() resolves the fragment provider again, passes the fragment to getParameters,
 * and rejects a null result.
 */
package com.zenberel.delivery.ui.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionsRouterFactory implements
    Factory<TransactionsFragment.TransactionsFragmentFactory.Parameters> {
  private final TransactionsPresenterFactory module;

  private final Provider<TransactionsFragment> fragmentProvider;

  public TransactionsRouterFactory(TransactionsPresenterFactory module,
      Provider<TransactionsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TransactionsRouterFactory create(
      TransactionsPresenterFactory module,
      Provider<TransactionsFragment> fragmentProvider) {
    return new TransactionsRouterFactory(module, fragmentProvider);
  }

  /**
   * The fragment is the only input, so the Parameters depend entirely on what the module reads
   * from it; a null result throws.
   */
  public static TransactionsFragment.TransactionsFragmentFactory.Parameters newInstance(
      TransactionsPresenterFactory module,
      TransactionsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.getParameters(fragment));
  }

  /**
   * A fresh fragment is requested on every call, so no Parameters value is cached between calls.
   */
  @Override
  public TransactionsFragment.TransactionsFragmentFactory.Parameters get() {
    return newInstance(module, fragmentProvider.get());
  }
}
