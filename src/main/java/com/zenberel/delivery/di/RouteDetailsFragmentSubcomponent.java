/*
 * Injector for RouteDetailsFragment members; Factory.create binds one fragment instance and
 * returns its injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment;

import dagger.android.AndroidInjector;

public interface RouteDetailsFragmentSubcomponent extends AndroidInjector<RouteDetailsFragment> {
  interface Factory extends AndroidInjector.Factory<RouteDetailsFragment> {}
}
