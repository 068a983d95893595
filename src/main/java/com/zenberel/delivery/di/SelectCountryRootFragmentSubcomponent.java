/*
 * Member injector for SelectCountryRootFragment; Factory.create takes the fragment and returns the
 * injector for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.root.SelectCountryRootFragment;

import dagger.android.AndroidInjector;

public interface SelectCountryRootFragmentSubcomponent extends AndroidInjector<SelectCountryRootFragment> {
  interface Factory extends AndroidInjector.Factory<SelectCountryRootFragment> {}
}
