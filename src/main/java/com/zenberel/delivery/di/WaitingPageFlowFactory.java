/*
 * Provides the ScreenFactory from the waiting_page.flow package by calling
 * createWaitingPageFlowFactory on the stored NavigationFactoryModule. Each get() repeats that
 * call, and a null result throws NullPointerException. This imported ScreenFactory is a different
 * type from the same-named notification ScreenFactory types in this package.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.waiting_page.flow.ScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitingPageFlowFactory implements Factory<ScreenFactory> {
  private final NavigationFactoryModule module;

  public WaitingPageFlowFactory(NavigationFactoryModule module) {
    this.module = module;
  }

  public static WaitingPageFlowFactory create(NavigationFactoryModule module) {
    return new WaitingPageFlowFactory(module);
  }

  public static ScreenFactory provideWaitingPageFlow(NavigationFactoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.createWaitingPageFlowFactory());
  }

  @Override
  public ScreenFactory get() {
    return provideWaitingPageFlow(module);
  }
}
