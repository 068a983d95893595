/*
 * Supplies TakingHomeScreenFactory from NavigationFactoryModule.createTakingHomeFactory; nothing
 * is cached, so each get() makes a fresh module call.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taking.home.TakingHomeScreenFactory;

public final class TakingHomeFactory implements dagger.internal.Factory<TakingHomeScreenFactory> {
  private final NavigationFactoryModule component;

  public TakingHomeFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static TakingHomeFactory create(NavigationFactoryModule component) {
    return new TakingHomeFactory(component);
  }

  public static TakingHomeScreenFactory provideTakingHome(NavigationFactoryModule instance) {
    // Rejects a null from the module with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTakingHomeFactory());
  }

  @Override
  public TakingHomeScreenFactory get() {
    return provideTakingHome(component);
  }
}
