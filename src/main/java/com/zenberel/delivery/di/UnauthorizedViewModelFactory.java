package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.ScreenFactoryContract;

import com.zenberel.delivery.di.Factory;
import dagger.internal.Preconditions;

public final class UnauthorizedViewModelFactory implements Factory<ScreenFactoryContract> {
  private final AppComponent module;

  public UnauthorizedViewModelFactory(AppComponent module) {
    this.module = module;
  }

  public static UnauthorizedViewModelFactory create(AppComponent module) {
    return new UnauthorizedViewModelFactory(module);
  }

  /**
   * Needs only the AppComponent. A null from createUnauthorizedFactory throws
   * NullPointerException.
   */
  public static ScreenFactoryContract provideUnauthorizedViewModel(AppComponent module) {
    return Preconditions.checkNotNullFromProvides(module.createUnauthorizedFactory());
  }

  @Override
  public ScreenFactoryContract get() {
    // Each call asks the module again.
    return provideUnauthorizedViewModel(module);
  }
}
