/*
 * Supplies TakingFlowScreenFactory from NavigationFactoryModule.createTakingFlowFactory, calling
 * the module again on every get().
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taking.flow.TakingFlowScreenFactory;

public final class TakingFlowFactory implements dagger.internal.Factory<TakingFlowScreenFactory> {
  private final NavigationFactoryModule component;

  public TakingFlowFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static TakingFlowFactory create(NavigationFactoryModule component) {
    return new TakingFlowFactory(component);
  }

  public static TakingFlowScreenFactory provideTakingFlow(NavigationFactoryModule instance) {
    // A null result throws a NullPointerException here, so consumers never receive null through
    // this factory.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTakingFlowFactory());
  }

  @Override
  public TakingFlowScreenFactory get() {
    return provideTakingFlow(component);
  }
}
