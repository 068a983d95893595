package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.completed.CompletedOrdersScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the completed orders screen factory from the held AppComponent. It takes no per-call
 * inputs, and each get calls createCompletedOrdersFactory anew.
 */
public final class CompletedOrdersViewModelFactory implements Factory<CompletedOrdersScreenFactory> {
  private final AppComponent component;

  public CompletedOrdersViewModelFactory(AppComponent component) {
    this.component = component;
  }

  public static CompletedOrdersScreenFactory provideCompletedOrdersViewModel(
      AppComponent component) {
    return Preconditions.e(component.createCompletedOrdersFactory());
  }

  public static CompletedOrdersViewModelFactory create(AppComponent component) {
    return new CompletedOrdersViewModelFactory(component);
  }

  @Override
  public CompletedOrdersScreenFactory get() {
    return provideCompletedOrdersViewModel(component);
  }
}
