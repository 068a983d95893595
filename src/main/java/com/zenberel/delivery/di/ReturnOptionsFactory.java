package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.ui.return_options.ReturnOptionsFlow;

/**
 * Holds the AppComponent itself, not a provider. Every get() asks that same component through
 * createReturnOptionsFactory.
 */
public final class ReturnOptionsFactory implements Factory<ReturnOptionsFlow> {
  private final AppComponent component;

  public ReturnOptionsFactory(AppComponent component) {
    this.component = component;
  }

  public static ReturnOptionsFactory create(AppComponent component) {
    return new ReturnOptionsFactory(component);
  }

  public static ReturnOptionsFlow provideReturnOptions(AppComponent instance) {
    return Preconditions.e(instance.createReturnOptionsFactory());
  }

  @Override
  public ReturnOptionsFlow get() {
    return provideReturnOptions(component);
  }
}
