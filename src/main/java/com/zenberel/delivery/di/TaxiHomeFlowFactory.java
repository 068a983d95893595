package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the taxi home flow screen factory from the held AppComponent. There is no provider, so
 * nothing is resolved per call.
 */
public final class TaxiHomeFlowFactory implements Factory<TaxiHomeFlowScreenFactory> {
  private final AppComponent component;

  public TaxiHomeFlowFactory(AppComponent component) {
    this.component = component;
  }

  public static TaxiHomeFlowFactory create(AppComponent component) {
    return new TaxiHomeFlowFactory(component);
  }

  public static TaxiHomeFlowScreenFactory provideTaxiHomeFlow(AppComponent component) {
    return Preconditions.e(component.createTaxiHomeFlowFactory());
  }

  @Override
  public TaxiHomeFlowScreenFactory get() {
    return provideTaxiHomeFlow(component);
  }
}
