/*
 * Supplies the select_language_flow ScreenFactoryContract from
 * NavigationFactoryModule.createSelectLanguageFlowFactory, calling the module again on every
 * get().
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.select_language_flow.ScreenFactoryContract;

public final class SelectLanguageFlowFactory implements dagger.internal.Factory<ScreenFactoryContract> {
  private final NavigationFactoryModule component;

  public SelectLanguageFlowFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static SelectLanguageFlowFactory create(NavigationFactoryModule component) {
    return new SelectLanguageFlowFactory(component);
  }

  public static ScreenFactoryContract provideSelectLanguageFlow(NavigationFactoryModule instance) {
    // This ScreenFactoryContract comes from the select_language_flow package and is not the
    // self_employed type with the same simple name. A null result throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSelectLanguageFlowFactory());
  }

  @Override
  public ScreenFactoryContract get() {
    return provideSelectLanguageFlow(component);
  }
}
