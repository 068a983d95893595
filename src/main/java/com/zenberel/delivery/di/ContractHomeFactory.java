/*
 * Turns NavigationFactoryModule.createContractHomeFactory into an injectable binding. Its only
 * input is the module itself, so no other provider is consulted.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.home.RouteHomeScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RouteHomeScreenFactory by asking the stored NavigationFactoryModule on every call; no instance is
 * kept between get() calls.
 */
public final class ContractHomeFactory implements Factory<RouteHomeScreenFactory> {
  private final NavigationFactoryModule component;

  public ContractHomeFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static ContractHomeFactory create(NavigationFactoryModule component) {
    return new ContractHomeFactory(component);
  }

  public static RouteHomeScreenFactory provideContractHome(NavigationFactoryModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null, whether
    // this is called directly or through get().
    return Preconditions.checkNotNullFromProvides(instance.createContractHomeFactory());
  }

  @Override
  public RouteHomeScreenFactory get() {
    return provideContractHome(component);
  }
}
