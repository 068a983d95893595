package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.flow.RouteFlowScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RouteFlowScreenFactory from the NavigationFactoryModule given at creation. The component is stored
 * directly, not read through a provider, so it never changes.
 */
public final class ContractFlowFactory implements Factory<RouteFlowScreenFactory> {
  private final NavigationFactoryModule component;

  public ContractFlowFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static ContractFlowFactory create(NavigationFactoryModule component) {
    return new ContractFlowFactory(component);
  }

  public static RouteFlowScreenFactory provideContractFlow(NavigationFactoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createContractFlowFactory());
  }

  @Override
  public RouteFlowScreenFactory get() {
    return provideContractFlow(component);
  }
}
