package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SelectCountryFlowScreenFactory from the AppComponent given at creation. Each get()
 * calls createSelectCountryFlowFactory again and keeps nothing.
 */
public final class SelectCountryFlowFactory implements Factory<SelectCountryFlowScreenFactory> {
  private final AppComponent component;

  public SelectCountryFlowFactory(AppComponent component) {
    this.component = component;
  }

  public static SelectCountryFlowFactory create(AppComponent component) {
    return new SelectCountryFlowFactory(component);
  }

  public static SelectCountryFlowScreenFactory provideSelectCountryFlow(AppComponent instance) {
    return Preconditions.e(instance.createSelectCountryFlowFactory());
  }

  @Override
  public SelectCountryFlowScreenFactory get() {
    return provideSelectCountryFlow(component);
  }
}
