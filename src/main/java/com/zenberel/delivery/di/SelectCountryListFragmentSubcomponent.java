/*
 * Declares the SelectCountryListFragment injector; the nested Factory builds one injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.list.SelectCountryListFragment;

import dagger.android.AndroidInjector;

public interface SelectCountryListFragmentSubcomponent extends AndroidInjector<SelectCountryListFragment> {
  interface Factory extends AndroidInjector.Factory<SelectCountryListFragment> {}
}
