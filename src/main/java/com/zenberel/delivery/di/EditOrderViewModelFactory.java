package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.edit_order.EditOrderScreenFactory;

/**
 * Builds the edit order screen factory from the held NavigationFactoryModule. Each get calls
 * createEditOrderFactory again, since no result is stored.
 */
public final class EditOrderViewModelFactory implements Factory<EditOrderScreenFactory> {
  private final NavigationFactoryModule component;

  public EditOrderViewModelFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static EditOrderViewModelFactory create(NavigationFactoryModule component) {
    return new EditOrderViewModelFactory(component);
  }

  public static EditOrderScreenFactory provideEditOrderViewModel(NavigationFactoryModule component) {
    return Preconditions.checkNotNullFromProvides(component.createEditOrderFactory());
  }

  @Override
  public EditOrderScreenFactory get() {
    return provideEditOrderViewModel(component);
  }
}
