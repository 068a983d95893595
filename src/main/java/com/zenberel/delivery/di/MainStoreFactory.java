/*
 * Produces a MainCommands by calling createMainStoreFactory on the NavigationFactoryModule passed
 * at construction. There is no provider input, so each get() is just that module call followed by
 * Dagger's null check, which throws NullPointerException on null.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.main.store.MainCommands;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainStoreFactory implements Factory<MainCommands> {
  private final NavigationFactoryModule module;

  public MainStoreFactory(NavigationFactoryModule module) {
    this.module = module;
  }

  public static MainStoreFactory create(NavigationFactoryModule module) {
    return new MainStoreFactory(module);
  }

  public static MainCommands provideMainStore(NavigationFactoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.createMainStoreFactory());
  }

  @Override
  public MainCommands get() {
    return provideMainStore(module);
  }
}
