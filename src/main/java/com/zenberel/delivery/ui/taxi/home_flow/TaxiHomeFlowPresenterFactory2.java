/*
 * Builds TaxiHomeFlowPresenter for Dagger from a fragment and a screen factory, each supplied by a
 * Provider. get() resolves both providers on every call and passes them through
 * provideTaxiHomeFlowPresenter to the module's createPresenter. A null result is rejected by
 * Preconditions.checkNotNullFromProvides.
 */
package com.zenberel.delivery.ui.taxi.home_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaxiHomeFlowPresenterFactory2 implements Factory<TaxiHomeFlowPresenter> {
  private final TaxiHomeFlowPresenterFactory module;

  private final Provider<TaxiHomeFlowFragment> fragmentProvider;

  private final Provider<TaxiHomeFlowScreenFactory> screenFactoryProvider;

  public TaxiHomeFlowPresenterFactory2(TaxiHomeFlowPresenterFactory module,
      Provider<TaxiHomeFlowFragment> fragmentProvider, Provider<TaxiHomeFlowScreenFactory> screenFactoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static TaxiHomeFlowPresenterFactory2 create(TaxiHomeFlowPresenterFactory module,
      Provider<TaxiHomeFlowFragment> fragmentProvider, Provider<TaxiHomeFlowScreenFactory> screenFactoryProvider) {
    return new TaxiHomeFlowPresenterFactory2(module, fragmentProvider, screenFactoryProvider);
  }

  public static TaxiHomeFlowPresenter provideTaxiHomeFlowPresenter(TaxiHomeFlowPresenterFactory instance,
      TaxiHomeFlowFragment fragment, TaxiHomeFlowScreenFactory screenFactory) {
    // Throws NullPointerException if createPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, screenFactory));
  }

  /**
   * The fragment provider is asked before the screen factory provider, and nothing is kept between
   * calls.
   */
  @Override
  public TaxiHomeFlowPresenter get() {
    return provideTaxiHomeFlowPresenter(module, fragmentProvider.get(), screenFactoryProvider.get());
  }
}
