/*
 * Supplies the ScreenFactoryContract from the ui.unauthorized package, taken from the stored
 * NavigationFactoryModule. The get() method takes no provider inputs and just forwards to the
 * static method. Each request therefore calls the module again and passes the result through
 * Dagger's null check.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.ScreenFactoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnauthorizedViewModelFactory implements Factory<ScreenFactoryContract> {
  private final NavigationFactoryModule module;

  public UnauthorizedViewModelFactory(NavigationFactoryModule module) {
    this.module = module;
  }

  public static UnauthorizedViewModelFactory create(NavigationFactoryModule module) {
    return new UnauthorizedViewModelFactory(module);
  }

  /**
   * Needs only the NavigationFactoryModule. A null from createUnauthorizedFactory throws
   * NullPointerException.
   */
  public static ScreenFactoryContract provideUnauthorizedViewModel(NavigationFactoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.createUnauthorizedFactory());
  }

  @Override
  public ScreenFactoryContract get() {
    return provideUnauthorizedViewModel(module);
  }
}
