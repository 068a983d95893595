/*
 * Declares the Dagger Android injector for RouteHomeFragment, plus a Factory that creates it per
 * fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.home.RouteHomeFragment;

import dagger.android.AndroidInjector;

public interface RouteHomeFragmentSubcomponent extends AndroidInjector<RouteHomeFragment> {

  interface Factory extends AndroidInjector.Factory<RouteHomeFragment> {

  }
}
