/*
 * Declares the Dagger Android injector for RouteFlowFragment, plus a Factory that creates it per
 * fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.flow.RouteFlowFragment;

import dagger.android.AndroidInjector;

public interface RouteFlowFragmentSubcomponent extends AndroidInjector<RouteFlowFragment> {

  interface Factory extends AndroidInjector.Factory<RouteFlowFragment> {

  }
}
