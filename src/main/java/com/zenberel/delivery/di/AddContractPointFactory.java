/*
 * Supplies an AddContractPointScreenFactory by delegating to the held NavigationFactoryModule.
 * get() and the static provideAddContractPoint share that one call, so neither keeps a result
 * between calls.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreenFactory;

public final class AddContractPointFactory implements dagger.internal.Factory<AddContractPointScreenFactory> {
  private final NavigationFactoryModule component;

  public AddContractPointFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static AddContractPointScreenFactory provideAddContractPoint(NavigationFactoryModule instance) {
    // A null from createAddContractPointFactory fails here with a NullPointerException instead of
    // reaching the injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createAddContractPointFactory());
  }

  public static AddContractPointFactory create(NavigationFactoryModule component) {
    return new AddContractPointFactory(component);
  }

  @Override
  public AddContractPointScreenFactory get() {
    return provideAddContractPoint(component);
  }
}
