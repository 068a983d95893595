package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.details.RouteDetailsScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite the Contract name, this supplies a RouteDetailsScreenFactory. It asks the fixed
 * AppComponent through createContractDetailsFactory on every get().
 */
public final class ContractDetailsFactory implements Factory<RouteDetailsScreenFactory> {
  private final AppComponent component;

  public ContractDetailsFactory(AppComponent component) {
    this.component = component;
  }

  public static ContractDetailsFactory create(AppComponent component) {
    return new ContractDetailsFactory(component);
  }

  public static RouteDetailsScreenFactory provideContractDetails(AppComponent instance) {
    return Preconditions.e(instance.createContractDetailsFactory());
  }

  @Override
  public RouteDetailsScreenFactory get() {
    return provideContractDetails(component);
  }
}
