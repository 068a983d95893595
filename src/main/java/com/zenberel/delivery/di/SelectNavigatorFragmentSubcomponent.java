/*
 * Declares the SelectNavigatorFragment injector; the nested Factory's create builds one injector
 * for each fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.navigator.SelectNavigatorFragment;

import dagger.android.AndroidInjector;

public interface SelectNavigatorFragmentSubcomponent extends AndroidInjector<SelectNavigatorFragment> {
  interface Factory extends AndroidInjector.Factory<SelectNavigatorFragment> {}
}
