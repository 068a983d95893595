package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.edit_order.EditOrderScreenFactory;

/**
 * Builds the edit order screen factory from the held AppComponent. Each get calls
 * createEditOrderFactory again, since no result is stored.
 */
public final class EditOrderViewModelFactory implements Factory<EditOrderScreenFactory> {
  private final AppComponent component;

  public EditOrderViewModelFactory(AppComponent component) {
    this.component = component;
  }

  public static EditOrderViewModelFactory create(AppComponent component) {
    return new EditOrderViewModelFactory(component);
  }

  public static EditOrderScreenFactory provideEditOrderViewModel(AppComponent component) {
    return Preconditions.e(component.createEditOrderFactory());
  }

  @Override
  public EditOrderScreenFactory get() {
    return provideEditOrderViewModel(component);
  }
}
