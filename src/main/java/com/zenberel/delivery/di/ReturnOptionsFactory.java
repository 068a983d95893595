/*
 * Exposes the ReturnOptionsFlow built by NavigationFactoryModule as an injection binding. The
 * static provideReturnOptions lets callers that already hold the module skip the factory object.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.ui.return_options.ReturnOptionsFlow;

/**
 * Holds the NavigationFactoryModule itself, not a provider. Every get() asks that same component through
 * createReturnOptionsFactory.
 */
public final class ReturnOptionsFactory implements Factory<ReturnOptionsFlow> {
  private final NavigationFactoryModule component;

  public ReturnOptionsFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static ReturnOptionsFactory create(NavigationFactoryModule component) {
    return new ReturnOptionsFactory(component);
  }

  public static ReturnOptionsFlow provideReturnOptions(NavigationFactoryModule instance) {
    // A null ReturnOptionsFlow from the module raises NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.createReturnOptionsFactory());
  }

  @Override
  public ReturnOptionsFlow get() {
    return provideReturnOptions(component);
  }
}
