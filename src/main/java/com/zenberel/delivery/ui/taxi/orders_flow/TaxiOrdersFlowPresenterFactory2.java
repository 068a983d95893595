/*
 * Builds TaxiOrdersFlowPresenter for Dagger from a fragment and a screen factory, each behind a
 * Provider. Unlike the other presenter factories, this one calls the module's injectPresenter
 * rather than createPresenter. get() resolves both providers on each call and hands them to
 * provideTaxiOrdersFlowPresenter, which null-checks the result.
 */
package com.zenberel.delivery.ui.taxi.orders_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaxiOrdersFlowPresenterFactory2 implements Factory<TaxiOrdersFlowPresenter> {
  private final TaxiOrdersFlowPresenterFactory module;

  private final Provider<TaxiOrdersFlowFragment> fragmentProvider;

  private final Provider<TaxiOrdersFlowScreenFactory> screenFactoryProvider;

  public TaxiOrdersFlowPresenterFactory2(TaxiOrdersFlowPresenterFactory module,
      Provider<TaxiOrdersFlowFragment> fragmentProvider, Provider<TaxiOrdersFlowScreenFactory> screenFactoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static TaxiOrdersFlowPresenterFactory2 create(TaxiOrdersFlowPresenterFactory module,
      Provider<TaxiOrdersFlowFragment> fragmentProvider, Provider<TaxiOrdersFlowScreenFactory> screenFactoryProvider) {
    return new TaxiOrdersFlowPresenterFactory2(module, fragmentProvider, screenFactoryProvider);
  }

  public static TaxiOrdersFlowPresenter provideTaxiOrdersFlowPresenter(TaxiOrdersFlowPresenterFactory instance,
      TaxiOrdersFlowFragment fragment, TaxiOrdersFlowScreenFactory screenFactory) {
    // A null from injectPresenter makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.injectPresenter(fragment, screenFactory));
  }

  /**
   * The fragment provider runs before the screen factory provider, and nothing is cached between
   * calls.
   */
  @Override
  public TaxiOrdersFlowPresenter get() {
    return provideTaxiOrdersFlowPresenter(module, fragmentProvider.get(), screenFactoryProvider.get());
  }
}
