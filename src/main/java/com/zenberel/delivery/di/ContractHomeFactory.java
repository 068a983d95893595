package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.home.RouteHomeScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RouteHomeScreenFactory by asking the stored AppComponent on every call; no instance is
 * kept between get() calls.
 */
public final class ContractHomeFactory implements Factory<RouteHomeScreenFactory> {
  private final AppComponent component;

  public ContractHomeFactory(AppComponent component) {
    this.component = component;
  }

  public static ContractHomeFactory create(AppComponent component) {
    return new ContractHomeFactory(component);
  }

  public static RouteHomeScreenFactory provideContractHome(AppComponent instance) {
    return Preconditions.e(instance.createContractHomeFactory());
  }

  @Override
  public RouteHomeScreenFactory get() {
    return provideContractHome(component);
  }
}
