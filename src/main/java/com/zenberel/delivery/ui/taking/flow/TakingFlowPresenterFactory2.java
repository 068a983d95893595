/*
 * Dagger factory that builds a TakingFlowPresenter from a fragment and a TakingFlowScreenFactory
 * through the module's createPresenter. get reads both providers each time and routes through
 * newInstance, which rejects a null presenter.
 */
package com.zenberel.delivery.ui.taking.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TakingFlowPresenterFactory2 implements Factory<TakingFlowPresenter> {
  private final TakingFlowPresenterFactory module;

  private final Provider<TakingFlowFragment> fragmentProvider;

  private final Provider<TakingFlowScreenFactory> screenFactoryProvider;

  public TakingFlowPresenterFactory2(TakingFlowPresenterFactory module,
      Provider<TakingFlowFragment> fragmentProvider,
      Provider<TakingFlowScreenFactory> screenFactoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static TakingFlowPresenterFactory2 create(TakingFlowPresenterFactory module,
      Provider<TakingFlowFragment> fragmentProvider,
      Provider<TakingFlowScreenFactory> screenFactoryProvider) {
    return new TakingFlowPresenterFactory2(module, fragmentProvider, screenFactoryProvider);
  }

  public static TakingFlowPresenter newInstance(TakingFlowPresenterFactory instance,
      TakingFlowFragment fragment, TakingFlowScreenFactory parameters) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, parameters));
  }

  @Override
  public TakingFlowPresenter get() {
    // Each call queries both providers afresh, so any reuse of instances comes from them or from
    // createPresenter.
    return newInstance(module, fragmentProvider.get(), screenFactoryProvider.get());
  }
}
