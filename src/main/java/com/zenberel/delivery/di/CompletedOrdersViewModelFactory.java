package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.completed.CompletedOrdersScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the completed orders screen factory from the held NavigationFactoryModule. It takes no per-call
 * inputs, and each get calls createCompletedOrdersFactory anew.
 */
public final class CompletedOrdersViewModelFactory implements Factory<CompletedOrdersScreenFactory> {
  private final NavigationFactoryModule component;

  public CompletedOrdersViewModelFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static CompletedOrdersScreenFactory provideCompletedOrdersViewModel(
      NavigationFactoryModule component) {
    return Preconditions.checkNotNullFromProvides(component.createCompletedOrdersFactory());
  }

  public static CompletedOrdersViewModelFactory create(NavigationFactoryModule component) {
    return new CompletedOrdersViewModelFactory(component);
  }

  @Override
  public CompletedOrdersScreenFactory get() {
    return provideCompletedOrdersViewModel(component);
  }
}
