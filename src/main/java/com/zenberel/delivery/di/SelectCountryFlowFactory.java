/*
 * Makes the module's SelectCountryFlowScreenFactory injectable. The static create only calls the
 * constructor, so the two ways of building this factory behave the same.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SelectCountryFlowScreenFactory from the NavigationFactoryModule given at creation. Each get()
 * calls createSelectCountryFlowFactory again and keeps nothing.
 */
public final class SelectCountryFlowFactory implements Factory<SelectCountryFlowScreenFactory> {
  private final NavigationFactoryModule component;

  public SelectCountryFlowFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static SelectCountryFlowFactory create(NavigationFactoryModule component) {
    return new SelectCountryFlowFactory(component);
  }

  public static SelectCountryFlowScreenFactory provideSelectCountryFlow(NavigationFactoryModule instance) {
    // No argument goes to createSelectCountryFlowFactory, and a null return is rejected with
    // NullPointerException before any caller sees it.
    return Preconditions.checkNotNullFromProvides(instance.createSelectCountryFlowFactory());
  }

  @Override
  public SelectCountryFlowScreenFactory get() {
    return provideSelectCountryFlow(component);
  }
}
