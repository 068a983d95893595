/*
 * Supplies SimpleSelectAddressScreenFactory from
 * NavigationFactoryModule.createAddressSelectionFactory. get() goes through the static
 * provideAddressSelection, which callers can also use directly with any module instance.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.address_selection.SimpleSelectAddressScreenFactory;

public final class AddressSelectionFactory implements dagger.internal.Factory<SimpleSelectAddressScreenFactory> {
  private final NavigationFactoryModule component;

  public AddressSelectionFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static AddressSelectionFactory create(NavigationFactoryModule component) {
    return new AddressSelectionFactory(component);
  }

  public static SimpleSelectAddressScreenFactory provideAddressSelection(NavigationFactoryModule instance) {
    // A null from the module is rejected here with a NullPointerException, so get() never hands
    // out null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createAddressSelectionFactory());
  }

  @Override
  public SimpleSelectAddressScreenFactory get() {
    return provideAddressSelection(component);
  }
}
