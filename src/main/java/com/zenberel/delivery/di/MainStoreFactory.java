package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.main.store.MainCommands;

import com.zenberel.delivery.di.Factory;
import dagger.internal.Preconditions;

public final class MainStoreFactory implements Factory<MainCommands> {
  private final AppComponent module;

  public MainStoreFactory(AppComponent module) {
    this.module = module;
  }

  public static MainStoreFactory create(AppComponent module) {
    return new MainStoreFactory(module);
  }

  /**
   * The result comes only from createMainStoreFactory. A null result throws NullPointerException.
   */
  public static MainCommands provideMainStore(AppComponent module) {
    return Preconditions.checkNotNullFromProvides(module.createMainStoreFactory());
  }

  @Override
  public MainCommands get() {
    // Nothing is cached, so each call goes through the module again.
    return provideMainStore(module);
  }
}
