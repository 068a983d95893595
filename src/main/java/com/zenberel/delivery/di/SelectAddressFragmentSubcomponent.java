/*
 * Declares the Dagger Android injector for SelectAddressFragment, with a Factory that builds it
 * from the fragment.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.address_selection.SelectAddressFragment;

import dagger.android.AndroidInjector;

public interface SelectAddressFragmentSubcomponent extends AndroidInjector<SelectAddressFragment> {

  interface Factory extends AndroidInjector.Factory<SelectAddressFragment> {
  }
}
