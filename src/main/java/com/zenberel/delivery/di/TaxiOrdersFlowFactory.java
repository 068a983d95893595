package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the taxi orders flow screen factory from the held NavigationFactoryModule. Each get asks the
 * component again, since this class keeps no result.
 */
public final class TaxiOrdersFlowFactory implements Factory<TaxiOrdersFlowScreenFactory> {
  private final NavigationFactoryModule component;

  public TaxiOrdersFlowFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static TaxiOrdersFlowFactory create(NavigationFactoryModule component) {
    return new TaxiOrdersFlowFactory(component);
  }

  public static TaxiOrdersFlowScreenFactory provideTaxiOrdersFlow(NavigationFactoryModule component) {
    return Preconditions.checkNotNullFromProvides(component.createTaxiOrdersFlowFactory());
  }

  @Override
  public TaxiOrdersFlowScreenFactory get() {
    return provideTaxiOrdersFlow(component);
  }
}
