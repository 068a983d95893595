package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the taxi home flow screen factory from the held NavigationFactoryModule. There is no provider, so
 * nothing is resolved per call.
 */
public final class TaxiHomeFlowFactory implements Factory<TaxiHomeFlowScreenFactory> {
  private final NavigationFactoryModule component;

  public TaxiHomeFlowFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static TaxiHomeFlowFactory create(NavigationFactoryModule component) {
    return new TaxiHomeFlowFactory(component);
  }

  public static TaxiHomeFlowScreenFactory provideTaxiHomeFlow(NavigationFactoryModule component) {
    return Preconditions.checkNotNullFromProvides(component.createTaxiHomeFlowFactory());
  }

  @Override
  public TaxiHomeFlowScreenFactory get() {
    return provideTaxiHomeFlow(component);
  }
}
