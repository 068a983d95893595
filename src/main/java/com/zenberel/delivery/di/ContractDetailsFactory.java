/*
 * Exposes a module-built screen factory as an injectable binding. No other provider is read,
 * because createContractDetailsFactory takes no arguments.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.details.RouteDetailsScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite the Contract name, this supplies a RouteDetailsScreenFactory. It asks the fixed
 * NavigationFactoryModule through createContractDetailsFactory on every get().
 */
public final class ContractDetailsFactory implements Factory<RouteDetailsScreenFactory> {
  private final NavigationFactoryModule component;

  public ContractDetailsFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static ContractDetailsFactory create(NavigationFactoryModule component) {
    return new ContractDetailsFactory(component);
  }

  public static RouteDetailsScreenFactory provideContractDetails(NavigationFactoryModule instance) {
    // A null from createContractDetailsFactory raises NullPointerException here instead of
    // reaching the injection site; get() takes this same path.
    return Preconditions.checkNotNullFromProvides(instance.createContractDetailsFactory());
  }

  @Override
  public RouteDetailsScreenFactory get() {
    return provideContractDetails(component);
  }
}
