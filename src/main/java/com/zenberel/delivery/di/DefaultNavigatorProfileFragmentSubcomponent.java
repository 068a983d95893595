/*
 * Member injector for DefaultNavigatorProfileFragment; the nested Factory's create takes the
 * fragment and returns its injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.navigator.DefaultNavigatorProfileFragment;

import dagger.android.AndroidInjector;

public interface DefaultNavigatorProfileFragmentSubcomponent extends AndroidInjector<DefaultNavigatorProfileFragment> {
  interface Factory extends AndroidInjector.Factory<DefaultNavigatorProfileFragment> {}
}
